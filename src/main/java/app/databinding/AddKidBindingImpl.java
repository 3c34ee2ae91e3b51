/*
 * Fills the add-child form's views from a mapped array and keeps the name field and the view
 * model's nameInput in step. setViewModel, typing and nameInput changes only set bits in
 * mDirtyFlags and request a rebind; executeBindings reads and clears those bits under the lock.
 * Bit 0x1 is a new view model, 0x2 a full invalidate and 0x4 a nameInput change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnevo.familykeeper.BR;
import com.evnevo.familykeeper.parent.ui.vms.AddKidViewModel;
import com.evnevo.familykeeper.parentalcontrol.parents.R;

/**
 * Binding of activity_add_kid. It holds the view model variable, and binds the name field two ways
 * to the view model's nameInput: what is typed goes to it, and its value (a child being edited) is shown.
 */
public class AddKidBindingImpl extends AddKidBinding {
    /**
     * Gives each id its index in the bindings array; index 0 is the root, so 9 slots cover it and
     * the 8 ids.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivEditPhoto, 1);
        sViewsWithIds.put(R.id.btnCta, 2);
        sViewsWithIds.put(R.id.cvKidName, 3);
        sViewsWithIds.put(R.id.cvKidDoB, 4);
        sViewsWithIds.put(R.id.btnBack, 5);
        sViewsWithIds.put(R.id.ivProfilePhoto, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.tvSubtitle, 8);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2.
     */
    private long mDirtyFlags = -1;

    public AddKidBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private AddKidBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.evnevo.familykeeper.ui.custom.LoadingMaterialButton) bindings[2]
            , (com.evnevo.familykeeper.ui.custom.CustomErrorEditTextView) bindings[3]
            , (com.evnevo.familykeeper.ui.custom.CustomErrorEditTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets 0x2 so the first pass also attaches the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((AddKidViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AddKidViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    // What is typed in the name field goes to viewModel.nameInput.
    private final InverseBindingListener nameInputTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            AddKidViewModel viewModel = AddKidBindingImpl.this.viewModel;
            if (viewModel != null) {
                // With no view model yet, typed text is dropped rather than stored.
                viewModel.getNameInput().setValue(secondInput.getEditText().getText().toString());
            }
        }
    };

    // A new nameInput value (local field 0) is put in the name field on the next rebind.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the observed nameInput (slot 0) reporting a whole-object change counts. Returning
        // true lets ViewDataBinding schedule the rebind.
        if (localFieldId != 0 || fieldId != BR._all) return false;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Any of the three bits re-reads nameInput. If setViewModel follows construction before
        // the first pass, the flags are 0x3, so both this block and the watcher block run; a later
        // nameInput change leaves 0x4, so only this block runs.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.lifecycle.MutableLiveData<String> nameInput = viewModel != null ? viewModel.getNameInput() : null;
            // Moves the LiveData observer to the current nameInput, or drops it when there is
            // none, so a replaced view model stops feeding the field.
            updateLiveDataRegistration(0, nameInput);
            // TextViewBindingAdapter.setText skips text equal to what is already shown, so a value
            // that came from typing is not written back and the cursor stays put.
            TextViewBindingAdapter.setText(secondInput.getEditText(), nameInput != null ? nameInput.getValue() : null);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs only on a full invalidate, so the watcher is added once rather than on every
            // rebind.
            TextViewBindingAdapter.setTextWatcher(secondInput.getEditText(), null, null, null, nameInputTextChanged);
        }
    }
}
