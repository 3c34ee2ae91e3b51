/*
 * Binds a layout holding one RecyclerView under a ConstraintLayout root, with no variables. The
 * constructor maps the view tree, clears the root's tag, tags the root with this binding and
 * schedules a first pass, and that pass only zeroes the dirty flag. It passes no mapped view to
 * its superclass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class WebActivitiesBinding extends BaseListBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rvWebActivities, 1);
    }

    public long mDirtyFlags = -1L;

    public WebActivitiesBinding(DataBindingComponent bindingComponent, View root) {
        // 2 slots: slot 0 for the root and slot 1 for rvWebActivities.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private WebActivitiesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // BaseListBinding takes only the component and the root, so the RecyclerView in slot 1
        // stays in the local bindings array.
        super(bindingComponent, root);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @java.lang.Override
    public final boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        return false;
    }

    @java.lang.Override
    public final void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    @java.lang.Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit counts as pending. After construction the flags are 0x1 until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @java.lang.Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables exist, so every id returns false.
        return false;
    }
}
