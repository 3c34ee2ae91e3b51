/*
 * Holds the seven views of a confirmation dialog (two buttons, a checkbox, the card, an icon, and
 * title and description text) for subclasses that map a layout and pass them in. Constructor
 * parameters run positive, negative, checkbox, card, icon, title, description, which differs from
 * field order. The buttons share a type, as do the two text views, so callers must match arguments
 * strictly by position.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ConfirmDialogBaseBinding extends ViewDataBinding {

    public final com.google.android.material.button.MaterialButton negativeButton;
    public final com.google.android.material.button.MaterialButton positiveButton;
    public final com.google.android.material.checkbox.MaterialCheckBox checkBox;
    public final com.google.android.material.card.MaterialCardView cardView;
    public final com.google.android.material.textview.MaterialTextView descriptionView;
    public final com.google.android.material.textview.MaterialTextView titleView;
    public final androidx.appcompat.widget.AppCompatImageView iconView;

    public ConfirmDialogBaseBinding(@Nullable Object bindingComponent, @NonNull View root
            , @NonNull com.google.android.material.button.MaterialButton positiveButton
            , @NonNull com.google.android.material.button.MaterialButton negativeButton
            , @NonNull com.google.android.material.checkbox.MaterialCheckBox checkBox
            , @NonNull com.google.android.material.card.MaterialCardView cardView
            , @NonNull androidx.appcompat.widget.AppCompatImageView iconView
            , @NonNull com.google.android.material.textview.MaterialTextView titleView
            , @NonNull com.google.android.material.textview.MaterialTextView descriptionView
    ) {
        // Zero local fields, so subclasses get no onFieldChange callbacks through this base.
        super(
                bindingComponent,
                root,
                0
        );
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.checkBox = checkBox;
        this.cardView = cardView;
        this.descriptionView = descriptionView;
        this.titleView = titleView;
        this.iconView = iconView;
    }
}
