/*
 * Keeps one ViewGroup, container, which either of two constructors fills. One constructor takes a
 * CoordinatorLayout and the other a CustomErrorEditTextView, which must be a ViewGroup for the
 * assignment to compile. Neither observes any fields.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.evnevo.familykeeper.ui.custom.CustomErrorEditTextView;

public abstract class CoordinatorBinding extends ViewDataBinding {

    public final ViewGroup container;

    public CoordinatorBinding(final Object _bindingComponent,
            final View _root,
            final CoordinatorLayout container) {
        super(_bindingComponent, _root, 0);
        this.container = container;
    }

    public CoordinatorBinding(final Object _bindingComponent,
            final View _root,
            final CustomErrorEditTextView container) {
        super(_bindingComponent, _root, 0);
        this.container = container;
    }
    
}
