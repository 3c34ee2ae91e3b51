/*
 * Binds a web-filtering card that embeds a blocking loading layout and has no expressions of its
 * own. The constructor hands thirteen objects from the mapped array to the parent class, makes the
 * included binding its child, stores this binding on the root and marks everything dirty. From
 * then on, invalidation, pending checks, the lifecycle owner and rebinds are passed to the
 * included binding. This binding's own flag word is only set and cleared under its lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public final class WebFilteringBinding extends ProgressCardBinding  {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The view in slot 0 includes layout_loading_blocking, whose binding is stored in slot 1.
        // Slots 2 to 23 hold id-mapped views, so the array has 24 entries.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, 
            new String[] {"layout_loading_blocking"},
            new int[] {1},
            new int[] {com.evnevo.familykeeper.parentalcontrol.parents.R.layout.layout_loading_blocking});
        sViewsWithIds = new SparseIntArray();
        // The ids come in runs headed by clFeatureUpgrade (slots 2 to 6), clNoAccess (7 to 11),
        // clNoData (12 to 15) and clData (16 to 23).
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.clFeatureUpgrade, 2);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.tvUpgradeFeatureTitle, 3);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.ivUpgradeFeature, 4);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.tvUpgradeFeatureDescription, 5);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.btnUpgradeFeature, 6);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.clNoAccess, 7);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.tvWebFiltering1, 8);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.ivWebFilteringLock, 9);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.tvNoWebFilteringAccess, 10);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.btnFixWebFilteringAccess, 11);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.clNoData, 12);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.tvWebFiltering2, 13);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.ivWebFilteringNoData, 14);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.tvNoWebFilteringData, 15);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.clData, 16);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.tvWebFiltering3, 17);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.tvOffensiveDataHeading, 18);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.cpvBlockedPercentage, 19);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.tvBlockedPercentage, 20);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.tvBlockedQueries, 21);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.tvBlockedDomainCount, 22);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.lblTotalQueries, 23);
    }

    public WebFilteringBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private WebFilteringBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent constructor: two buttons (slots 11 and 6), four
        // ConstraintLayouts (16, 2, 7, 12), the progress view (19) and the card in slot 0. Then
        // come one TextView, the included binding from slot 1 and three more TextViews. If the
        // layout changes any of these view types, the matching cast throws ClassCastException.
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.evnevo.familykeeper.ui.custom.CircularProgressView) bindings[19]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.TextView) bindings[23]
            , (app.databinding2.SpinnerBindingBase) bindings[1]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            );
        // Only the card's layout tag is cleared here. setRootTag then stores this binding on root
        // under the library's own key, so DataBindingUtil.getBinding(root) finds it.
        this.cardView.setTag(null);
        // Making this binding the container means that a rebind requested by the included layout
        // is forwarded here and run through executeBindingsOn below.
        setContainedBinding(this.includedLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. The included binding keeps its own flags, so it is
                // invalidated on its own.
                mDirtyFlags = 0x4L;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Changes still waiting in the included layout make this binding pending as well.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same owner so any LiveData in its expressions follows the
        // same lifecycle.
        includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the included layout, is tracked. Only a change of all its properties
        // (fieldId 0) sets bit 0x1 and asks for a rebind.
        if (localFieldId != 0) {
            return false;
        }
        // field id 0 means every property of the included layout changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen together under the lock, so a flag raised during a
        // rebind is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The included layout's pending bindings run as part of this pass.
        executeBindingsOn(includedLayout);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedLayout
        flag 2 (0x4L): null
    flag mapping end*/

    @androidx.annotation.NonNull
    public static WebFilteringBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates feature_fragment_web_protection through DataBindingUtil, which returns the
        // binding the library creates for that layout.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.evnevo.familykeeper.parentalcontrol.parents.R.layout.feature_fragment_web_protection, root, attachToRoot);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }
}
