/*
 * Holds a layout's action button and card container views for subclasses that bind them. The 0
 * passed to the ViewDataBinding constructor means no observable fields are tracked.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class CardButtonBinding2 extends ViewDataBinding {
  public CardButtonBinding2(final Object _bindingComponent, final View _root,
      final MaterialButton btnAction, final MaterialCardView cardContainer) {
    super(_bindingComponent, _root, 0);
    this.btnAction = btnAction;
    this.cardContainer = cardContainer;
  }

  public final MaterialButton btnAction;

  public final MaterialCardView cardContainer;
}
