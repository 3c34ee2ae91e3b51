/*
 * Base binding for the week-day schedule item layout. It exposes four spinners, four radio
 * buttons, two radio groups, an allow switch and two headers under a root ConstraintLayout. It
 * also carries an mSchedule field and an abstract setSchedule for a ScheduleDayTime, plus a static
 * inflate that obtains the binding from DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.evnevo.familykeeper.domain.models.ScheduleDayTime;
import com.evnevo.familykeeper.ui.custom.CustomSwitchMaterial;

public abstract class ScheduleBinding extends ViewDataBinding {
    public static final int BINDING_VERSION;
    /**
     * Starts null and is not assigned in this class.
     */
    public ScheduleDayTime mSchedule;
    public final ConstraintLayout rootLayout;
    public final AppCompatSpinner firstSpinner;
    public final AppCompatSpinner secondSpinner;
    public final AppCompatSpinner thirdSpinner;
    public final AppCompatSpinner fourthSpinner;
    public final MaterialRadioButton firstRadioButton;
    public final MaterialRadioButton secondRadioButton;
    public final MaterialRadioButton thirdRadioButton;
    public final MaterialRadioButton fourthRadioButton;
    public final RadioGroup firstRadioGroup;
    public final RadioGroup secondRadioGroup;
    public final CustomSwitchMaterial allowSwitch;
    public final TextView header1;
    public final TextView header2;

    static {
        BINDING_VERSION = 0;
    }

    public ScheduleBinding(Object _bindingComponent, View root, ConstraintLayout rootLayout,
            AppCompatSpinner firstSpinner, AppCompatSpinner secondSpinner,
            AppCompatSpinner thirdSpinner, AppCompatSpinner fourthSpinner,
            MaterialRadioButton firstRadioButton, MaterialRadioButton secondRadioButton,
            MaterialRadioButton thirdRadioButton, MaterialRadioButton fourthRadioButton,
            RadioGroup firstRadioGroup, RadioGroup secondRadioGroup, CustomSwitchMaterial allowSwitch,
            TextView header1, TextView header2) {
        // One observed local field is reserved, unlike the zero-field layouts.
        super(_bindingComponent, root, 1);
        this.rootLayout = rootLayout;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.thirdSpinner = thirdSpinner;
        this.fourthSpinner = fourthSpinner;
        this.firstRadioButton = firstRadioButton;
        this.secondRadioButton = secondRadioButton;
        this.thirdRadioButton = thirdRadioButton;
        this.fourthRadioButton = fourthRadioButton;
        this.firstRadioGroup = firstRadioGroup;
        this.secondRadioGroup = secondRadioGroup;
        this.allowSwitch = allowSwitch;
        this.header1 = header1;
        this.header2 = header2;
    }
    /**
     * Implemented by a concrete subclass; this class defines no behaviour for it.
     */
    public abstract void setSchedule(ScheduleDayTime schedule);

    @androidx.annotation.NonNull
    public static ScheduleBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Returns the abstract type, so callers get whichever ScheduleBinding subclass
        // DataBindingUtil supplies for item_week_day_schedule_layout. With attachToRoot false, the
        // view is inflated using root's layout parameters but not added to root.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.evnevo.familykeeper.parentalcontrol.parents.R.layout.item_week_day_schedule_layout, root, attachToRoot);
    }
}
