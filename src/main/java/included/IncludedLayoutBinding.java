/*
 * A view binding for the loading layout. It holds the root ConstraintLayout, the clLoading
 * container and the SpinKit spinner, and the caller passes all three in instead of having them
 * looked up from a view.
 */
package included;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the included non-blocking loading layout; WebsiteBlockingBinding builds it from the include's views.
 */
public final class IncludedLayoutBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clLoading;

  @NonNull
  public final com.github.ybq.android.spinkit.SpinKitView spinKit;

  /**
   * All three views must be non-null and are stored as given; the constructor does no lookup or
   * check.
   */
  public IncludedLayoutBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout clLoading, @NonNull com.github.ybq.android.spinkit.SpinKitView spinKit) {
    this.rootView = rootView;
    this.clLoading = clLoading;
    this.spinKit = spinKit;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }
}
