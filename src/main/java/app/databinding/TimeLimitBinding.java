/*
 * Declares the views of the time limit layout and the message that drives its title. The
 * constructor fixes the views, and setMessage, implemented by a subclass, stores the message in
 * textValue and schedules the rebind that updates the title.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.evnevo.familykeeper.ui.custom.LoadingMaterialButton;

public abstract class TimeLimitBinding extends ViewDataBinding {

    /**
     * Mutable and public, unlike the view fields. It holds the last message and is read when
     * bindings execute, so writing it directly updates nothing until some later rebind.
     */
    public CharSequence textValue;
    public final MaterialButton cancelButton;
    public final LoadingMaterialButton saveButton;
    public final MaterialCardView timeCard;
    public final EditText hoursInput;
    public final EditText minutesInput;
    public final AppCompatTextView errorText;
    public final MaterialTextView hoursLabel;
    public final MaterialTextView minutesLabel;
    public final MaterialTextView titleText;
    
    public TimeLimitBinding(final Object o, final View view, final MaterialButton cancelButton, final LoadingMaterialButton saveButton, final MaterialCardView timeCard, final EditText hoursInput, final EditText minutesInput, final AppCompatTextView errorText, final MaterialTextView hoursLabel, final MaterialTextView minutesLabel, final MaterialTextView titleText) {
        super(o, view, 0);
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.timeCard = timeCard;
        this.hoursInput = hoursInput;
        this.minutesInput = minutesInput;
        this.errorText = errorText;
        this.hoursLabel = hoursLabel;
        this.minutesLabel = minutesLabel;
        this.titleText = titleText;
    }
    
    public abstract void setMessage(final CharSequence message);
}
