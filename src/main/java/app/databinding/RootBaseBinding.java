/*
 * Abstract binding base that stores the given ConstraintLayout as rootLayout and tells
 * ViewDataBinding it observes no fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RootBaseBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  public RootBaseBinding(final Object _bindingComponent, @NonNull final View _root,
      final ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
  }
}
