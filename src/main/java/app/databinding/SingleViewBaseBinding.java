/*
 * Base binding that keeps a single view reference, rootView, set once in the constructor, with no
 * observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleViewBaseBinding extends ViewDataBinding {


    public SingleViewBaseBinding(Object _bindingComponent, View root, View rootView) {
        super(_bindingComponent, root, 0);
        this.rootView = rootView;
    }
    public final View rootView;
}
