/*
 * Binds a filter screen layout that has no bound expressions. The constructor finds the views by
 * their ids, hands eleven of them to the parent class's constructor and clears the root's layout
 * tag. invalidateAll sets the single dirty flag and schedules a rebind. executeBindings only takes
 * that flag and clears it under the lock, and the flag is what hasPendingBindings checks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FilterSettingsBinding extends FilterOptionsBinding  {
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 25. mapBindings puts each view found with one of these ids into its
        // slot, so the array size of 26 used below must stay one more than the highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.ivArrowBack, 1);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.tvHeader, 2);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.nsvRoot, 3);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.tvMessages, 4);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.rgStatus, 5);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.rdWebSearches, 6);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.rdSent, 7);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.rdReceived, 8);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.rdAll, 9);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.dividerMessages, 10);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.clAppsParent, 11);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.clAppsLayout, 12);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.tvAppsHeading, 13);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.imgBtnArrowApps, 14);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.rvApps, 15);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.dividerApps, 16);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.clKeywordsParent, 17);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.clKeywordsLayout, 18);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.tvKeywordsHeading, 19);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.imgBtnArrowKeywords, 20);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.rvKeywords, 21);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.dividerKeywords, 22);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.btnReset, 23);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.btnApply, 24);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.barrier, 25);
    }

    public FilterSettingsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
    }
    private FilterSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: the first is
        // slot 24 (btnApply) and the second is slot 23 (btnReset). Each cast throws
        // ClassCastException if the layout declares another view type for that id. Slots not
        // passed here, such as the headers and dividers, get no field in this class.
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[24]
            , (com.evnevo.familykeeper.ui.custom.LoadingMaterialButton) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[9]
            , (android.widget.RadioGroup) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // setRootTag stores this binding on the root under the library's own tag key, so
        // DataBindingUtil.getBinding(root) can find it later.
        setRootTag(root);
        // This is called last, once the views are mapped, so the scheduled rebind sees a fully
        // built binding.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses. Any non-zero value makes
                // hasPendingBindings true until the next executeBindings runs.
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
        // Returning false for every field means that no field change reported to this binding
        // leads to a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking the snapshot and clearing in one locked step means that a flag set while this
            // rebind runs is kept for the next one instead of being lost.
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
        // With no layout variables, every id is refused, so a caller of setVariable learns from
        // the false result that the variable is unknown.
        return false;
    }
}
