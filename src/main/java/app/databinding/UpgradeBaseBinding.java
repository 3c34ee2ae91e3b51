/*
 * Abstract binding base storing an upgrade button as btnUpgrade and an image as ivCross. The
 * constructor's parameter names differ from the field names, so argument order, not naming,
 * decides which view lands where.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class UpgradeBaseBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton btnUpgrade;

  @NonNull
  public final AppCompatImageView ivCross;

  public UpgradeBaseBinding(final Object _bindingComponent,
      @NonNull final View _root,
      final MaterialButton upgradeButton, final AppCompatImageView crossImage) {
    super(_bindingComponent, _root, 0);
    this.btnUpgrade = upgradeButton;
    this.ivCross = crossImage;
  }
}
