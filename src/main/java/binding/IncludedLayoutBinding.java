/*
 * Holds the no-data layout's root and its two views, all found by the caller, and hands back the
 * root as the binding's view.
 */
package binding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the included no-data layout; OffensiveContentAlertsBinding builds it from the include's views.
 */
public final class IncludedLayoutBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout incNoDataFound;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txtNoDataFound;

  public IncludedLayoutBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout incNoDataFound, @NonNull androidx.appcompat.widget.AppCompatTextView txtNoDataFound) {
    this.rootView = rootView;
    this.incNoDataFound = incNoDataFound;
    this.txtNoDataFound = txtNoDataFound;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }
}
