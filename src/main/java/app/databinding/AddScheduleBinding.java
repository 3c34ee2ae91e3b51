/*
 * Holds the typed view references and the three bindable variables of a schedule form layout.
 * AddScheduleBindingImpl passes the mapped views into the constructor and implements the setters.
 * Each binding pass reads the public variable fields. Assigning them directly therefore skips the
 * dirty marking and rebind request that the setters perform.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.BaseWhiteToolbarBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;
import com.evnevo.familykeeper.parent.ui.vms.AddScheduleViewModel;
import com.evnevo.familykeeper.ui.custom.CustomErrorEditTextView;
import com.evnevo.familykeeper.ui.custom.LoadingMaterialButton;
import com.evnevo.familykeeper.ui.custom.MultiStateView;

public abstract class AddScheduleBinding extends ViewDataBinding {
    public final LoadingMaterialButton saveButton;
    public final LoadingMaterialButton cancelButton;
    public final CustomErrorEditTextView errorEditText;
    /**
     * This is a child binding for the included toolbar layout, not a view. The subclass binds it
     * together with this one and forwards invalidation and the lifecycle owner to it.
     */
    public final BaseWhiteToolbarBinding toolbarBinding;
    public final MultiStateView multiStateView;
    public final MaterialRadioButton customDaysRadio;
    public final MaterialRadioButton everydayRadio;
    public final RadioGroup scheduleRadioGroup;
    public final RecyclerView daysRecyclerView;
    public final MaterialTextView descriptionText;
    public Boolean specificDays;
    public String subtitle;
    public AddScheduleViewModel viewModel;

    public AddScheduleBinding(Object _bindingComponent, View _root, LoadingMaterialButton saveButton,
            LoadingMaterialButton cancelButton, CustomErrorEditTextView errorEditText,
            BaseWhiteToolbarBinding toolbarBinding, MultiStateView multiStateView,
            MaterialRadioButton customDaysRadio, MaterialRadioButton everydayRadio, RadioGroup scheduleRadioGroup,
            RecyclerView daysRecyclerView, MaterialTextView descriptionText) {
        // The count of 2 reserves two observable slots. Slot 0 is the toolbar binding and slot 1
        // is the view model's canSave LiveData, which are the two ids onFieldChange handles.
        super(_bindingComponent, _root, 2);
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.errorEditText = errorEditText;
        this.toolbarBinding = toolbarBinding;
        this.multiStateView = multiStateView;
        this.customDaysRadio = customDaysRadio;
        this.everydayRadio = everydayRadio;
        this.scheduleRadioGroup = scheduleRadioGroup;
        this.daysRecyclerView = daysRecyclerView;
        this.descriptionText = descriptionText;
    }

    /**
     * Binding treats null as false, so null selects the custom-days label and shows the error
     * field.
     */
    public abstract void setSpecificDays(Boolean specificDays);

    public abstract void setSubtitle(String subtitle);

    public abstract void setViewModel(AddScheduleViewModel viewModel);
}
