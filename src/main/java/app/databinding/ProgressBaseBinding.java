/*
 * Abstract binding base holding an action button, a circular progress indicator and a message
 * text, assigned from the constructor arguments in that order. Subclasses must also implement
 * updateViewState; this class never calls it, so when it runs is up to the caller.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ProgressBaseBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView messageText;

  public ProgressBaseBinding(final Object _bindingComponent, @NonNull final View _root,
      final MaterialButton actionButton,
      final CircularProgressIndicator progressIndicator, final TextView messageText) {
    super(_bindingComponent, _root, 0);
    this.actionButton = actionButton;
    this.progressIndicator = progressIndicator;
    this.messageText = messageText;
  }

  public abstract void updateViewState();

}
