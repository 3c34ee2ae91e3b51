/*
 * Declares a binding with no views and no observed fields, so it passes zero local slots to the
 * base class.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlaceholderBinding extends ViewDataBinding {
    public PlaceholderBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
}
