/*
 * Abstract holder for a dialog's cancel and confirm buttons, its card, and its title and
 * description texts, all set once by a subclass constructor and exposed as final fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public abstract class BaseDialogBinding extends ViewDataBinding {
    public final MaterialButton cancelButton;

    public final MaterialButton confirmButton;

    public final MaterialCardView dialogCard;

    public final MaterialTextView descriptionView;

    public final MaterialTextView titleView;

    public BaseDialogBinding(Object bindingComponent, View root
        , MaterialButton cancelButton
        , MaterialButton confirmButton
        , MaterialCardView dialogCard
        , MaterialTextView descriptionView
        , MaterialTextView titleView
    ) {
        // The trailing 0 tells ViewDataBinding that this binding observes no local fields, so
        // onFieldChange has nothing to report.
        super(bindingComponent, root, 0);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.dialogCard = dialogCard;
        this.descriptionView = descriptionView;
        this.titleView = titleView;
    }

}
