/*
 * Base binding that holds an image view and a message text supplied by a subclass. It also keeps a
 * public validationMessage string that subclasses set through the abstract setter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ValidationMessageBaseBinding extends ViewDataBinding {
  /**
   * Not final, and written by subclasses through setValidationMessage.
   */
  public String validationMessage;

  @NonNull
  public final AppCompatImageView loadingIcon;

  @NonNull
  public final MaterialTextView messageText;

  public ValidationMessageBaseBinding(Object _bindingComponent, View _root,
      AppCompatImageView loadingIcon, MaterialTextView messageText) {
    super(_bindingComponent, _root, 0);
    this.loadingIcon = loadingIcon;
    this.messageText = messageText;
  }

  /**
   * May receive null, as the annotation allows.
   */
  public abstract void setValidationMessage(@Nullable String validationMessage);
}
