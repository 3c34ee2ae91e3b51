/*
 * Abstract binding base that keeps two views, a loading button and a message text, as public final
 * fields, assigned from the constructor arguments in that order.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.evnevo.familykeeper.ui.custom.LoadingMaterialButton;

public abstract class ButtonTextBaseBinding extends ViewDataBinding {
  public static final int BINDING_INDEX = 0;

  /**
   * Holds the loadingButton view itself (btnContinue), not a nested binding.
   */
  @NonNull
  public final LoadingMaterialButton loadingButton;

  @NonNull
  public final MaterialTextView messageText;

  public ButtonTextBaseBinding(final Object _bindingComponent,
      @NonNull final View _root,
      final LoadingMaterialButton loadingButton, final MaterialTextView messageText) {
    // The 0 tells ViewDataBinding that this binding observes no fields, so no field-change
    // listeners are set up for it.
    super(_bindingComponent, _root, 0);
    this.loadingButton = loadingButton;
    this.messageText = messageText;
  }
}
