/*
 * Holds a MaterialButton and the MaterialCardView around it, assigned in constructor order; the 0
 * passed to the parent means no local fields are observed for changes.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class CardButtonBinding extends ViewDataBinding {
    public final MaterialButton button;
    public final MaterialCardView cardView;

    public CardButtonBinding(Object obj, View view, MaterialButton materialButtonNotification, MaterialCardView materialCardViewUnwatched) {
        super(obj, view, 0);
        this.button = materialButtonNotification;
        this.cardView = materialCardViewUnwatched;
    }
}
