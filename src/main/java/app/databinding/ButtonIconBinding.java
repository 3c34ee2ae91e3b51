/*
 * Holds a MaterialButton and an AppCompatImageView from an inflated layout, assigned in
 * constructor order; the 0 passed to the parent means no local fields are observed.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonIconBinding extends ViewDataBinding {
    public final MaterialButton button;
    public final AppCompatImageView iconView;

    public ButtonIconBinding(Object obj, View view, MaterialButton materialButtonNotification, AppCompatImageView materialButtonAlert) {
        super(obj, view, 0);
        this.button = materialButtonNotification;
        this.iconView = materialButtonAlert;
    }
}
