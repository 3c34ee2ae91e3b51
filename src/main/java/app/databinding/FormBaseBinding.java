/*
 * Abstract binding base for a form layout with six views: an action button, a loading button, an
 * input field, an error icon and two texts. The constructor stores each argument in the public
 * final field of the same role, so a subclass must pass the views in exactly this parameter order.
 * The 0 given to ViewDataBinding means no observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.evnevo.familykeeper.ui.custom.CustomErrorEditTextView;
import com.evnevo.familykeeper.ui.custom.LoadingMaterialButton;

public abstract class FormBaseBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final LoadingMaterialButton loadingButton;

  @NonNull
  public final CustomErrorEditTextView inputField;

  @NonNull
  public final AppCompatImageView errorIcon;

  @NonNull
  public final MaterialTextView descriptionText;

  @NonNull
  public final MaterialTextView titleText;

  public FormBaseBinding(final Object _bindingComponent, @NonNull final View _root,
      final MaterialButton actionButton,
      final LoadingMaterialButton loadingButton, final CustomErrorEditTextView inputField,
      final AppCompatImageView errorIcon, final MaterialTextView descriptionText,
      final MaterialTextView titleText) {
    super(_bindingComponent, _root, 0);
    this.actionButton = actionButton;
    this.loadingButton = loadingButton;
    this.inputField = inputField;
    this.errorIcon = errorIcon;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }
}
