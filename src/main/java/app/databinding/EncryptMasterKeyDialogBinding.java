/*
 * Abstract binding base for a dialog with a password field, a confirmation field, an error text, a
 * title, and cancel, confirm and loading buttons. The constructor stores each view in a public
 * final field. The dialog configuration is the only bindable value, and it is handed in through
 * the abstract setConfiguration, which a concrete subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.evnevo.familykeeper.parent.ui.fragments.dialogs.EncryptMasterKeyDialogFragment;
import com.evnevo.familykeeper.ui.custom.LoadingMaterialButton;
import com.evnevo.familykeeper.ui.custom.SafePasswordView;

public abstract class EncryptMasterKeyDialogBinding extends ViewDataBinding {
  public final MaterialButton cancelButton;

  public final MaterialButton confirmButton;

  public final LoadingMaterialButton loadingButton;

  public final MaterialCardView cardView;

  public final SafePasswordView passwordView;

  public final SafePasswordView confirmPasswordView;

  public final MaterialTextView errorText;

  public final MaterialTextView titleText;

  /**
   * Non-final and not set by this constructor, so it stays null until something assigns it.
   */
  public EncryptMasterKeyDialogFragment.DialogConfiguration mConfiguration;

  public EncryptMasterKeyDialogBinding(Object _bindingComponent, View _root,
      MaterialButton cancelButton, MaterialButton confirmButton,
      LoadingMaterialButton loadingButton, MaterialCardView cardView,
      SafePasswordView passwordView, SafePasswordView confirmPasswordView,
      MaterialTextView errorText, MaterialTextView titleText) {
    super(_bindingComponent, _root, 0);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.loadingButton = loadingButton;
    this.cardView = cardView;
    this.passwordView = passwordView;
    this.confirmPasswordView = confirmPasswordView;
    this.errorText = errorText;
    this.titleText = titleText;
  }

  /**
   * Only declared here; the concrete binding decides how the configuration reaches the views.
   */
  public abstract void setConfiguration(
      EncryptMasterKeyDialogFragment.DialogConfiguration configuration);
}
