package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Item layout with no variables; the binding only locates the root and five id views.
 */
public final class VisitedSiteItemBinding extends PlaceholderBinding  {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5, matching the count of 6 below. The superclass constructor receives none of
        // these views.
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.view, 1);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.ivRightChevron, 2);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.ivDomainIcon, 3);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.tvWebSite, 4);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.tvDateTime, 5);
    }

    public VisitedSiteItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private VisitedSiteItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // PlaceholderBinding takes only the root, so the located views stay in the local array.
        super(bindingComponent, root);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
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
            // No data is bound; the pass only clears the flags, so hasPendingBindings then returns
            // false.
            dirtyFlags = mDirtyFlags;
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
        return false;
    }
}
