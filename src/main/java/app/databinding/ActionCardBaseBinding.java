/*
 * Holds direct references to an action card's views (two buttons, the card itself, and message and
 * title texts) so callers reach them without looking views up.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public abstract class ActionCardBaseBinding extends ViewDataBinding {
    public final MaterialButton button1;
    public final MaterialButton button2;
    public final MaterialCardView card;
    public final MaterialTextView message;
    public final MaterialTextView title;

    public ActionCardBaseBinding(Object _bindingComponent, View root, MaterialButton button1,
            MaterialButton button2, MaterialCardView card, MaterialTextView message,
            MaterialTextView title) {
        // Passes 0 as the count of observed local fields, since nothing here is watched for
        // changes.
        super(_bindingComponent, root, 0);
        this.button1 = button1;
        this.button2 = button2;
        this.card = card;
        this.message = message;
        this.title = title;
    }
}
