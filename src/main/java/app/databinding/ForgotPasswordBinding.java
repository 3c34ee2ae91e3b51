/*
 * Binds the forgot-password screen to a view model. setViewModel stores the model and requests a
 * rebind. executeBindings then reads the model's submitEnabled LiveData, observes it, and enables
 * or disables the submit button from its value. When that LiveData changes, onFieldChange marks
 * the binding dirty so the next pass updates the button again. Three dirty bits are used: 0x1 for
 * a LiveData change, 0x2 for a new view model and 0x4 for a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevo.familykeeper.parent.ui.vms.ForgotPasswordViewModel;
import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class ForgotPasswordBinding extends BaseForgotPasswordBinding {

    /**
     * Slot 1, the submit button, is absent because mapBindings finds it by its binding tag, as it
     * does the root in slot 0.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        viewIdIndex.put(R.id.ivHeaderImage, 2);
        viewIdIndex.put(R.id.tvWelcome, 3);
        viewIdIndex.put(R.id.tvEnterEmail, 4);
        viewIdIndex.put(R.id.etEmail, 5);
        viewIdIndex.put(R.id.glLeft, 6);
        viewIdIndex.put(R.id.glRight, 7);
        viewIdIndex.put(R.id.appbarLayout, 8);
        viewIdIndex.put(R.id.toolbar, 9);
    }

    // umbrella field for all the dirty flags
    public long dirtyFlags = -1L;

    public ForgotPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdIndex));
    }

    private ForgotPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives the submit button (1), the email field (5) and the toolbar (9).
        super(bindingComponent, root
                , (com.evnevo.familykeeper.ui.custom.LoadingMaterialButton) bindings[1]
                , (com.evnevo.familykeeper.ui.custom.CustomErrorEditTextView) bindings[5]
                , (com.google.android.material.appbar.MaterialToolbar) bindings[9]
        );
        com.google.android.material.appbar.AppBarLayout appbarLayout = (com.google.android.material.appbar.AppBarLayout) bindings[8];
        androidx.constraintlayout.widget.Guideline glLeft = (androidx.constraintlayout.widget.Guideline) bindings[6];
        androidx.constraintlayout.widget.Guideline glRight = (androidx.constraintlayout.widget.Guideline) bindings[7];
        androidx.appcompat.widget.AppCompatImageView ivHeaderImage = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        androidx.appcompat.widget.AppCompatTextView tvEnterEmail = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        androidx.appcompat.widget.AppCompatTextView tvWelcome = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        // Clears the tags mapBindings used for the two tagged views, the button here and the root
        // below.
        this.submitButton.setTag(null);
        androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        rootLayout.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setViewModel(@Nullable ForgotPasswordViewModel ViewModel) {
        // mViewModel lives in the base binding. notifyPropertyChanged tells listeners on this
        // binding that viewModel changed.
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.evnevo.familykeeper.BR.viewModel);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Flags are copied and cleared under the lock, so changes arriving during the pass set
        // fresh bits for the next one.
        long dirtyFlags = 0;
        boolean submitEnabledGet = false;
        androidx.lifecycle.LiveData submitEnabled = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ForgotPasswordViewModel viewModel = this.mViewModel;
        // Any of the three bits triggers a re-read. For example, after only setViewModel the flags
        // are 0x2, and 0x2 & 0x7 = 0x2, which is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {
            // A null view model yields a null LiveData.
            submitEnabled = (viewModel != null) ? viewModel.getSubmitEnabled() : null;
            // Observes the LiveData as local field 0, replacing any earlier registration or
            // dropping it when null.
            updateLiveDataRegistration(0, submitEnabled);

            // safeUnbox turns a null value, or a null LiveData, into false, so the button stays
            // disabled until the model reports true.
            submitEnabledGet = ViewDataBinding.safeUnbox(submitEnabled != null ? (java.lang.Boolean) submitEnabled.getValue() : null);
        }
        // The same mask as above, so the button is written whenever its value was recomputed.
        if ((dirtyFlags & 0x7L) != 0) {
            this.submitButton.setEnabled(submitEnabledGet);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns only the invalidation bit, since a full pass follows anyway.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 is the submitEnabled LiveData registered in executeBindings.
                return onChangeViewModelSubmitEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) value, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSubmitEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSubmitEnabled, int fieldId) {
        // LiveData changes arrive with field id 0. Setting 0x1 and returning true makes the
        // framework schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. The cast throws if the value is another type, and null
        // clears the model.
        if (com.evnevo.familykeeper.BR.viewModel == variableId) {
            setViewModel((ForgotPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
