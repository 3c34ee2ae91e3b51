/*
 * Binds the schedule form by mapping the inflated views into the base class fields. Each rebind
 * then updates the custom-days radio label, the error field's visibility, the description text and
 * the save button's enabled state. Each setter stores its value, sets one bit in dirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits under the lock and touches
 * only the views whose mask includes a set bit. The view model's canSave LiveData is observed in
 * slot 1, so its changes come back through onFieldChange as the same kind of dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.BaseWhiteToolbarBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;
import com.evnevo.familykeeper.parent.ui.vms.AddScheduleViewModel;
import com.evnevo.familykeeper.parentalcontrol.parents.R;
import com.evnevo.familykeeper.ui.custom.CustomErrorEditTextView;
import com.evnevo.familykeeper.ui.custom.LoadingMaterialButton;
import com.evnevo.familykeeper.ui.custom.MultiStateView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class AddScheduleBindingImpl extends AddScheduleBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIds;

    static {
        // mapBindings uses eleven slots. Slot 0, the root, includes the base_white_toolbar layout,
        // and its binding lands in slot 6.
        includedLayouts = new ViewDataBinding.IncludedLayouts(11);
        includedLayouts.setIncludes(0, 
            new String[] {"base_white_toolbar"}, 
            new int[] {6}, 
            new int[] {com.evnevo.familykeeper.parentalcontrol.parents.R.layout.base_white_toolbar});
        // Views found by id rather than by tag fill slots 7 to 10. They are the multi-state view,
        // the radio group, the everyday radio and the days list.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.multiStateView, 7);
        viewIds.put(R.id.rgSchedule, 8);
        viewIds.put(R.id.rbEveryday, 9);
        viewIds.put(R.id.rvScheduleDays, 10);
    }

    /**
     * Bit layout: 0x1 toolbar, 0x2 canSave, 0x4 specificDays, 0x8 subtitle, 0x10 viewModel, 0x20
     * full rebind. The starting value of -1 is replaced by 0x20 when the constructor calls
     * invalidateAll.
     */
    public long dirtyFlags = -1;
    /**
     * mapBindings walks the root view and returns an array of 11 views or bindings, indexed as
     * described by includedLayouts and viewIds.
     */
    public AddScheduleBindingImpl(DataBindingComponent bindingComponent, View root) { this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIds)); }
    private AddScheduleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the base constructor's parameter order. A wrong index would
        // either fail the cast or wire the wrong view into a field.
        super(bindingComponent, root,
            (LoadingMaterialButton) bindings[5]
            , (LoadingMaterialButton) bindings[4]
            , (CustomErrorEditTextView) bindings[2]
            , (BaseWhiteToolbarBinding) bindings[6]
            , (MultiStateView) bindings[7]
            , (MaterialRadioButton) bindings[3]
            , (MaterialRadioButton) bindings[9]
            , (RadioGroup) bindings[8]
            , (RecyclerView) bindings[10]
            , (MaterialTextView) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views, so the views no longer carry
        // the binding markers.
        this.customDaysRadio.setTag(null);
        this.descriptionText.setTag(null);
        this.errorEditText.setTag(null);
        this.saveButton.setTag(null);
        this.cancelButton.setTag(null);
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing this binding on the root view under the dataBinding tag lets the library hand
        // back this instance when asked for the root's binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Schedules the first full pass; no view value is set until executeBindings runs.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits in one locked step. A setter that runs during this
        // pass sets fresh bits and causes another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Copying the variables into locals gives one pass a consistent set of values even if a
        // setter changes a field midway.
        java.lang.Boolean specificDays = this.specificDays;
        java.lang.String subtitle = this.subtitle;
        AddScheduleViewModel viewModel = this.viewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxSpecificDays = false;
        boolean viewModelCanSaveSafeUnbox = false;
        java.lang.Boolean viewModelCanSaveGetValue = null;
        java.lang.String androidResourcesCustomDaysRadioAndroidStringLblSpecificDaysAndroidResourcesCustomDaysRadioAndroidStringLblCustomDays = null;
        androidx.lifecycle.LiveData viewModelCanSave = null;
        int errorEditTextViewGONEViewVISIBLE = 0;

        // The 0x24 mask covers a specificDays change or a full rebind, and safeUnbox turns null
        // into false. Example: after setSpecificDays(true) the flags are 0x4. Since 0x4 & 0x24 is
        // nonzero, the radio gets lbl_specific_days and the error field goes GONE. Since 0x4 &
        // 0x32 is zero, the save button is left as it was.
        if ((dirtyFlags & 0x24L) != 0) {


                // read safeUnbox(specificDays)
                androidxDatabindingViewDataBindingSafeUnboxSpecificDays = ViewDataBinding.safeUnbox(specificDays);
            if((dirtyFlags & 0x24L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxSpecificDays) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read safeUnbox(specificDays) ? @string/lbl_specific_days : @string/lbl_custom_days
                androidResourcesCustomDaysRadioAndroidStringLblSpecificDaysAndroidResourcesCustomDaysRadioAndroidStringLblCustomDays = ((androidxDatabindingViewDataBindingSafeUnboxSpecificDays) ? (customDaysRadio.getResources().getString(R.string.lbl_specific_days)) : (customDaysRadio.getResources().getString(R.string.lbl_custom_days)));

                // read safeUnbox(specificDays) ? View.GONE : View.VISIBLE
                errorEditTextViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxSpecificDays) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x32 means a full rebind, a new viewModel, or a canSave change. A null viewModel
        // registers null, and a null canSave value leaves the save button disabled.
        if ((dirtyFlags & 0x32L) != 0) {

            // Without a view model, canSave stays null. The next step passes that null to
            // updateLiveDataRegistration, which drops any LiveData observed from an earlier view
            // model.
            if (viewModel != null) {
                // read viewModel.canSave
                viewModelCanSave = viewModel.getCanSave();
            }
            // Observes the LiveData in slot 1. A later value change calls onFieldChange(1, ...),
            // which sets bit 0x2 and requests a rebind, so the save button follows canSave without
            // the view model being set again.
            this.updateLiveDataRegistration(1, viewModelCanSave);


            if (viewModelCanSave != null) {
                // read viewModel.canSave.getValue()
                viewModelCanSaveGetValue = (java.lang.Boolean) viewModelCanSave.getValue();
            }


                // read safeUnbox(viewModel.canSave.getValue())
                viewModelCanSaveSafeUnbox = ViewDataBinding.safeUnbox(viewModelCanSaveGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Only save follows the canSave value; the delete (cancel) button stays enabled.
            this.saveButton.setEnabled(viewModelCanSaveSafeUnbox);
            this.cancelButton.setEnabled(true);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // With specificDays true the error field is hidden; false or null shows it.
            this.errorEditText.setVisibility(errorEditTextViewGONEViewVISIBLE);
            // The label is chosen from the radio button's own resources, so it follows that view's
            // context and locale.
            TextViewBindingAdapter.setText(this.customDaysRadio, androidResourcesCustomDaysRadioAndroidStringLblSpecificDaysAndroidResourcesCustomDaysRadioAndroidStringLblCustomDays);
        }
        // The 0x28 mask covers a subtitle change or a full rebind; the subtitle is handed to the
        // text adapter exactly as set, null included.
        if ((dirtyFlags & 0x28L) != 0) {

            TextViewBindingAdapter.setText(this.descriptionText, subtitle);
        }
        // Runs the included toolbar binding's pending work after this binding's own views are
        // updated.
        executeBindingsOn(this.toolbarBinding);
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs because 0x20 alone matches all three masks (0x24, 0x28,
            // 0x32), so every expression is recomputed and earlier bits add nothing.
            dirtyFlags = 0x20L;
        }
        // The toolbar is invalidated too, so a full rebind also refreshes the included layout.
        toolbarBinding.invalidateAll();

        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding has dirty bits or the included toolbar reports
            // pending bindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids follow the constructor's count of 2: 0 is the toolbar binding and 1 is canSave.
        // Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarBinding((BaseWhiteToolbarBinding) object, fieldId);
            case 1 :
                return onChangeViewModelCanSave(fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarBinding(BaseWhiteToolbarBinding Toolbarbinding, int fieldId) {
        // Only field id 0 sets a bit. Other ids return false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles changes to the observed canSave LiveData. Setting 0x2 makes the next pass re-read
     * the value and reset the save button's enabled state.
     */
    public final boolean onChangeViewModelCanSave(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // LiveData observation needs a lifecycle owner. Passing it to the toolbar keeps the
        // included layout's observers on the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public final void setSpecificDays(java.lang.Boolean SpecificDays) {
        // The value is stored before the bit is marked, so the pass this setter requests reads the
        // new value.
        this.specificDays = SpecificDays;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public final void setSubtitle(java.lang.String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public final void setViewModel(AddScheduleViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Dispatches on the variable id. A value of the wrong type throws ClassCastException from
        // the cast. An unknown id returns false, which tells the caller this binding has no such
        // variable.
        if (com.evnevo.familykeeper.BR.specificDays == variableId) {
            setSpecificDays((java.lang.Boolean) variable);
        }
        else if (com.evnevo.familykeeper.BR.subtitle == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (com.evnevo.familykeeper.BR.viewModel == variableId) {
            setViewModel((AddScheduleViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
