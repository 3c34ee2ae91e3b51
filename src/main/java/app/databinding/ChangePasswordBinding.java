/*
 * Binds the change-password screen and enables the update button from the view model's
 * newPasswordFormValid LiveData. Twelve views are mapped into slots and five are passed to the
 * base class. setViewModel and LiveData changes set dirty bits under the object's lock, and
 * requestRebind schedules executeBindings. executeBindings copies and clears those bits, registers
 * the LiveData under local field id 0 and writes the button's enabled state. That registration is
 * what routes later LiveData changes into onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.evnevo.familykeeper.parent.ui.vms.ChangePasswordViewModel;
import com.evnevo.familykeeper.parentalcontrol.parents.R;
import com.evnevo.familykeeper.ui.custom.LoadingMaterialButton;
import com.evnevo.familykeeper.ui.custom.SafePasswordView;

public final class ChangePasswordBinding extends ChangePasswordBaseBinding {

    /**
     * Slots 0 and 1 (the root and the update button) have no id entry here. mapBindings fills them
     * from their layout tags, which is why the constructor clears both tags.
     */
    public static final SparseIntArray viewIdIndices = new SparseIntArray();
    // bit 0: form validity changed, bit 1: view model set, bit 2: full rebind
    public long dirtyFlags = -1L;

    static {
        viewIdIndices.put(R.id.nestedScrollView2, 2);
        viewIdIndices.put(R.id.btnBack, 3);
        viewIdIndices.put(R.id.ivHeaderImage, 4);
        viewIdIndices.put(R.id.tvChangePassword, 5);
        viewIdIndices.put(R.id.tvCreateNewPass, 6);
        viewIdIndices.put(R.id.glLeft, 7);
        viewIdIndices.put(R.id.glRight, 8);
        viewIdIndices.put(R.id.etCurrentPasswordView, 9);
        viewIdIndices.put(R.id.etSafePasswordView, 10);
        viewIdIndices.put(R.id.etConfirmSafePasswordView, 11);
    }

    public ChangePasswordBinding(DataBindingComponent bindingComponent, View root) {
        // 12 slots, indices 0 to 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIdIndices));
    }

    private ChangePasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matches the base constructor: back 3, submit 1, confirm 11, new 10, old (current) 9.
        super(bindingComponent, root,
                (AppCompatImageView) bindings[3],
                (LoadingMaterialButton) bindings[1],
                (SafePasswordView) bindings[11],
                (SafePasswordView) bindings[10],
                (SafePasswordView) bindings[9]);
        // Views used only by the layout are cast to check their types but are not stored.
        Guideline glLeft = (Guideline) bindings[7];
        Guideline glRight = (Guideline) bindings[8];
        AppCompatImageView ivHeaderImage = (AppCompatImageView) bindings[4];
        NestedScrollView nestedScrollView2 = (NestedScrollView) bindings[2];
        AppCompatTextView tvChangePassword = (AppCompatTextView) bindings[5];
        AppCompatTextView tvCreateNewPass = (AppCompatTextView) bindings[6];

        // Clears the tags that mapBindings read, on the bound button here and on the root below.
        this.btnUpdatePassword.setTag(null);
        ((CoordinatorLayout) bindings[0])
                .setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets bit 2, so the first executeBindings reads the view model and enables or disables
        // the button.
        invalidateAll();
    }

    @Override
    public void setViewModel(ChangePasswordViewModel viewModel) {
        // The field is written before the dirty bit is set, so the scheduled executeBindings reads
        // the new view model.
        this.mViewModel = viewModel;
        synchronized (this) {
            // Sets bit 1. Any of bits 0 to 2 triggers the same full read in executeBindings.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        // Local id 0 is the newPasswordFormValid LiveData registered in executeBindings. No other
        // id is registered, so any other id falls through to false.
        switch (localFieldId) {
            case 0: {
                LiveData newPasswordFormValid = (LiveData) value;
                // Only field id 0 marks bit 0 and returns true, which makes the framework request
                // a rebind. Any other field id is ignored.
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        androidx.lifecycle.LiveData viewModelNewPasswordFormValid = null;
        Boolean viewModelNewPasswordFormValidGetValue = null;
        long dirtyFlags = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelNewPasswordFormValidGetValue = false;

        // Copies and clears the flags in one locked step. A change that arrives while views are
        // being written sets a fresh bit and schedules another pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChangePasswordViewModel viewModel = this.mViewModel;
        // The mask 0x7 covers bits 0, 1 and 2, so a LiveData change, a new view model and a full
        // invalidate all lead to the same read. For example, flags 0x2 after setViewModel give 0x2
        // & 0x7 = 2, which is not 0.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.newPasswordFormValid
                    viewModelNewPasswordFormValid = viewModel.getNewPasswordFormValid();
                }
                // Re-registers local field 0 on the current LiveData. With no view model, null is
                // passed, which drops any earlier registration.
                updateLiveDataRegistration(0, viewModelNewPasswordFormValid);


                if (viewModelNewPasswordFormValid != null) {
                    // read viewModel.newPasswordFormValid.getValue()
                    viewModelNewPasswordFormValidGetValue = (Boolean) viewModelNewPasswordFormValid.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.newPasswordFormValid.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelNewPasswordFormValidGetValue = ViewDataBinding.safeUnbox(viewModelNewPasswordFormValidGetValue);
        }
        // Uses the same mask as above, so the button is written on every pass that had any bit
        // set.
        if ((dirtyFlags & 0x7L) != 0) {

            this.btnUpdatePassword.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelNewPasswordFormValidGetValue);
        }
    }

    @androidx.annotation.NonNull
    public static ChangePasswordBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.evnevo.familykeeper.parentalcontrol.parents.R.layout.fragment_change_password, root, attachToRoot);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted. Any other id leaves the state unchanged and
        // returns false.
        if (com.evnevo.familykeeper.BR.viewModel == variableId) {
            setViewModel((ChangePasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
