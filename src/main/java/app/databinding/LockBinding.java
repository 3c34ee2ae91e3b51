/*
 * Checks the layout holding lockLayout, ivLock, tvDescription and btnUpgradeNow and registers a
 * binding for it. Those four views are cast to confirm their types but not stored, and
 * SimpleLayoutBinding receives only the root. The root is a FrameLayout in slot 0, whose tag is
 * cleared. Only a dirty flag is tracked: invalidateAll sets it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class LockBinding extends SimpleLayoutBinding  {


    public LockBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the FrameLayout root at 0, plus the four ids from sViewIds at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIds));
    }

    private LockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // views without a field here are only type-checked
        MaterialButton btnUpgradeNow = (MaterialButton) bindings[4];
        AppCompatImageView ivLock = (AppCompatImageView) bindings[2];
        ConstraintLayout lockLayout = (ConstraintLayout) bindings[1];
        MaterialTextView tvDescription = (MaterialTextView) bindings[3];
        ((FrameLayout) bindings[0]).setTag(null);
        // With this tag set, DataBindingUtil.getBinding(root) returns this object.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    // Field values guarded by 'this'
    public long dirtyFlags = -1;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so no change ever triggers a rebind.
        return false;
    }
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.lockLayout, 1);
        sViewIds.put(R.id.ivLock, 2);
        sViewIds.put(R.id.tvDescription, 3);
        sViewIds.put(R.id.btnUpgradeNow, 4);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
