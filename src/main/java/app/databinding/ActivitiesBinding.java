/*
 * Binds a layout that has no bound expressions. The constructor locates its views, clears the
 * root's layout tag and marks everything dirty, and the rebind that follows only clears the dirty
 * flags. All state is the one flag word, which is read and written under the binding's own lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ActivitiesBinding extends PlaceholderBinding  {
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each layout id maps to a slot of the array that mapBindings fills, with the root in slot
        // 0. The count of 4 passed below is the highest slot plus one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.multiStateViewAlerts, 1);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.clContent, 2);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.rvActivities, 3);
    }

    public ActivitiesBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ActivitiesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // setRootTag stores this binding on the root under the library's own tag key, so
        // DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock is what lets hasPendingBindings report false once
            // this rebind has taken them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // There are no layout variables, so every variable id is refused.
        return false;
    }
}
