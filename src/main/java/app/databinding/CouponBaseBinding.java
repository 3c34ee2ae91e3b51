/*
 * Base binding that holds three views which subclasses take from their slot arrays: an apply
 * button, a text input that can show an error, and a clear icon. It passes 0 to ViewDataBinding,
 * so no observable fields are tracked.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.evnevo.familykeeper.ui.custom.CustomErrorEditTextView;
import com.evnevo.familykeeper.ui.custom.LoadingMaterialButton;

public abstract class CouponBaseBinding extends ViewDataBinding {
  @NonNull
  public final LoadingMaterialButton btnApply;

  @NonNull
  public final CustomErrorEditTextView etCoupon;

  @NonNull
  public final AppCompatImageView ivXBtn;

  public CouponBaseBinding(Object _bindingComponent, View _root,
      LoadingMaterialButton applyButton, CustomErrorEditTextView couponInput,
      AppCompatImageView clearButton) {
    super(_bindingComponent, _root, 0);
    this.btnApply = applyButton;
    this.etCoupon = couponInput;
    this.ivXBtn = clearButton;
  }
}
