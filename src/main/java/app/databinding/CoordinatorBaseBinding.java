/*
 * Base binding that gives subclasses a non-null CoordinatorLayout root field. It passes 0 to
 * ViewDataBinding, so it tracks no observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CoordinatorBaseBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout rootLayout;

  public CoordinatorBaseBinding(Object _bindingComponent, View _root,
      CoordinatorLayout rootLayout) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
  }
}
