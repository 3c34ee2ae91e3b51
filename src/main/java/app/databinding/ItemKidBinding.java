/*
 * Finds the child row's three views under a given root and keeps them as final fields. bind is the
 * only way to build one, since the constructor is private.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnevo.familykeeper.parentalcontrol.parents.R;
import com.google.android.material.imageview.ShapeableImageView;

import android.widget.TextView;

/**
 * View binding of item_kid, one child in the summary's child list.
 */
public final class ItemKidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivProfilePhoto;

  @NonNull
  public final AppCompatImageView ivPaired;

  @NonNull
  public final TextView tvKidName;

  private ItemKidBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView ivProfilePhoto,
      @NonNull AppCompatImageView ivPaired, @NonNull TextView tvKidName) {
    this.rootView = rootView;
    this.ivProfilePhoto = ivProfilePhoto;
    this.ivPaired = ivPaired;
    this.tvKidName = tvKidName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKidBinding bind(@NonNull View rootView) {
    // id always names the view being looked up, so when a lookup fails the message below names the
    // first missing view.
    int id = R.id.ivProfilePhoto;
    ShapeableImageView ivProfilePhoto = ViewBindings.findChildViewById(rootView, id);
    if (ivProfilePhoto != null) {
      id = R.id.ivPaired;
      AppCompatImageView ivPaired = ViewBindings.findChildViewById(rootView, id);
      if (ivPaired != null) {
        id = R.id.tvKidName;
        TextView tvKidName = ViewBindings.findChildViewById(rootView, id);
        if (tvKidName != null) {
          // The root itself must be a ConstraintLayout; any other view type fails here with a
          // ClassCastException.
          return new ItemKidBinding((ConstraintLayout) rootView, ivProfilePhoto, ivPaired, tvKidName);
        }
      }
    }
    // getResourceName gives the full resource name; for example, a missing ivPaired gives "Missing
    // required view with ID: <package>:id/ivPaired".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
