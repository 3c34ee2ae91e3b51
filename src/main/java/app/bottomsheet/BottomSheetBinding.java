/*
 * Holds the tips bottom sheet's views as final fields so code reaches each by name without looking
 * it up. Nothing here finds or inflates views: the constructor only stores what it is handed, and
 * getRoot hands back the outer layout.
 */
package app.bottomsheet;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the tips bottom sheet in fragment_kids; ChildOverviewBinding builds it from the sheet's views.
 */
public final class BottomSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot; kept private so callers reach the root through that method.
   */
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat rootView;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat bottomSheet;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnMoreContent;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivShare;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat llActions;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat llTags;

  @NonNull
  public final androidx.core.widget.NestedScrollView scrollTipsAndUpdatesDetail;

  @NonNull
  public final android.widget.TextView tvTipsAndUpdates;

  @NonNull
  public final android.widget.TextView tvTipsAndUpdatesDetail;

  @NonNull
  public final android.view.View viewTipsAndUpdateHandle;

  public BottomSheetBinding(@NonNull androidx.appcompat.widget.LinearLayoutCompat rootView, @NonNull androidx.appcompat.widget.LinearLayoutCompat bottomSheet, @NonNull com.google.android.material.button.MaterialButton btnMoreContent, @NonNull androidx.appcompat.widget.AppCompatImageView ivShare, @NonNull androidx.appcompat.widget.LinearLayoutCompat llActions, @NonNull androidx.appcompat.widget.LinearLayoutCompat llTags, @NonNull androidx.core.widget.NestedScrollView scrollTipsAndUpdatesDetail, @NonNull android.widget.TextView tvTipsAndUpdates, @NonNull android.widget.TextView tvTipsAndUpdatesDetail, @NonNull android.view.View viewTipsAndUpdateHandle) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnMoreContent = btnMoreContent;
    this.ivShare = ivShare;
    this.llActions = llActions;
    this.llTags = llTags;
    this.scrollTipsAndUpdatesDetail = scrollTipsAndUpdatesDetail;
    this.tvTipsAndUpdates = tvTipsAndUpdates;
    this.tvTipsAndUpdatesDetail = tvTipsAndUpdatesDetail;
    this.viewTipsAndUpdateHandle = viewTipsAndUpdateHandle;
  }

  /**
   * The ViewBinding contract: the outer view the caller attaches or shows.
   */
  @Override
  @NonNull
  public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
    return rootView;
  }
}
