/*
 * Base binding that keeps only the root view and observes no local fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseListBinding extends ViewDataBinding {

    public BaseListBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
