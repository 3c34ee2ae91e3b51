/*
 * Abstract binding base that keeps a card view and its button as final public fields, and passes 0
 * to ViewDataBinding so no observable local fields are tracked.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class CardActionBinding extends ViewDataBinding {
  public final MaterialButton button;

  public final MaterialCardView cardView;

  public CardActionBinding(Object _bindingComponent, View _root,
      MaterialButton button, MaterialCardView cardView) {
    super(_bindingComponent, _root, 0);
    this.button = button;
    this.cardView = cardView;
  }
}
