/*
 * Abstract binding base for a screen with two buttons, four ConstraintLayout panels, a circular
 * progress view, a card, two texts and an included spinner binding. The constructor stores each
 * argument in its public final field, and the included binding goes to loadingBinding. The 1
 * passed to ViewDataBinding reserves one local observed-field slot, matching the index 0 that
 * ScreenTimeBinding2.onFieldChange handles.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.databinding2.SpinnerBindingBase;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.evnevo.familykeeper.ui.custom.CircularProgressView;

public abstract class ScreenTimeBaseBinding extends ViewDataBinding {
  public static final int BINDING_INDEX = 0;

  @Nullable
  public final SpinnerBindingBase loadingBinding;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final ConstraintLayout firstPanel;

  @NonNull
  public final ConstraintLayout secondPanel;

  @NonNull
  public final ConstraintLayout thirdPanel;

  @NonNull
  public final ConstraintLayout fourthPanel;

  @NonNull
  public final CircularProgressView progressView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public ScreenTimeBaseBinding(final Object _bindingComponent,
      @NonNull final View _root, final MaterialButton primaryButton,
      final MaterialButton secondaryButton, final ConstraintLayout firstPanel,
      final ConstraintLayout secondPanel, final ConstraintLayout thirdPanel,
      final ConstraintLayout fourthPanel, final CircularProgressView progressView,
      final MaterialCardView cardView, final SpinnerBindingBase containedBinding,
      final TextView titleText, final TextView subtitleText) {
    super(_bindingComponent, _root, 1);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.thirdPanel = thirdPanel;
    this.fourthPanel = fourthPanel;
    this.progressView = progressView;
    this.cardView = cardView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    // Unlike the view fields, this one is marked Nullable and may hold whatever the subclass found
    // in its include slot, including null.
    loadingBinding = containedBinding;
  }
}
