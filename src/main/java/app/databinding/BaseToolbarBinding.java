/*
 * Abstract binding that exposes a coordinator root and its toolbar, both set once in the
 * constructor. It observes no fields and has no inflate helper.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class BaseToolbarBinding extends ViewDataBinding {
    public final CoordinatorLayout rootLayout;

    public final MaterialToolbar toolbar;

    public BaseToolbarBinding(Object bindingComponent, View root
        , CoordinatorLayout rootLayout
        , MaterialToolbar toolbar
    ) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

}
