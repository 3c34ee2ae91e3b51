/*
 * Binds a layout rooted in a MaterialCardView that holds several alternative content layouts and
 * an included blocking-loading layout. The constructor maps 20 slots, with the include at slot 1.
 * It hands the views to the superclass, registers the included binding as contained, and tags the
 * root. Invalidation, pending checks, execution and lifecycle ownership are each forwarded to the
 * included binding after this binding does its own flag work. A whole-object change reported by
 * the included binding marks this one dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.SpinnerBindingBase;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class NoLocationAccessBinding extends MelreRixLayoutBinding {

    /**
     * Sized 20 to match the slot count passed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(20);

    public static final SparseIntArray sViewsWithIds;

    static {
        // The root in slot 0 contains one include, layout_loading_blocking, which goes into slot 1
        // as its own binding object rather than as a plain view.
        sIncludes.setIncludes(0, new String[]{"layout_loading_blocking"}, new int[]{1}, new int[]{R.layout.layout_loading_blocking});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clNoLocationFeatureUpgrade, 2);
        sViewsWithIds.put(R.id.tvUpgradeFeatureTitle, 3);
        sViewsWithIds.put(R.id.ivUpgradeFeature, 4);
        sViewsWithIds.put(R.id.tvUpgradeFeatureDescription, 5);
        sViewsWithIds.put(R.id.btnUpgradeFeature, 6);
        sViewsWithIds.put(R.id.clNoLocationAccess, 7);
        sViewsWithIds.put(R.id.tvTrackLocation1, 8);
        sViewsWithIds.put(R.id.ivTrackLocationLock, 9);
        sViewsWithIds.put(R.id.tvNoLocationAccess, 10);
        sViewsWithIds.put(R.id.btnFixLocationAccess, 11);
        sViewsWithIds.put(R.id.clNoLocationData, 12);
        sViewsWithIds.put(R.id.tvTrackLocation2, 13);
        sViewsWithIds.put(R.id.ivTrackLocationNoData, 14);
        sViewsWithIds.put(R.id.tvNoLocationData, 15);
        sViewsWithIds.put(R.id.clAccumulatedPlaces, 16);
        sViewsWithIds.put(R.id.tvTrackLocation3, 17);
        sViewsWithIds.put(R.id.rvAccumulatedPlaces, 18);
        sViewsWithIds.put(R.id.root, 19);
    }

    public long mDirtyFlags = -1L;

    public NoLocationAccessBinding(DataBindingComponent bindingComponent, View root) {
        // 20 slots: the root, the include at slot 1, and the ids at slots 2 to 19.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private NoLocationAccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds the included binding, cast to SpinnerBindingBase. The other slots come from
        // the id table, so slot 18 (rvAccumulatedPlaces) becomes the RecyclerView and slot 19
        // (root) a plain View.
        super(bindingComponent, root, (MaterialButton) bindings[11], (MaterialButton) bindings[6],
                (ConstraintLayout) bindings[16], (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[12],
                (ConstraintLayout) bindings[2], (SpinnerBindingBase) bindings[1], (View) bindings[19],
                (RecyclerView) bindings[18], (TextView) bindings[17]);
        // the included loading layout reports to this binding
        ViewDataBinding included = loadingBlocking;
        // The inherited loadingBlocking is checked for null before registration, so a missing
        // include is skipped here.
        if (included != null) {
            setContainedBinding(included);
        }
        ((MaterialCardView) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Invalidating here also invalidates the included binding, so both start with pending
        // work.
        invalidateAll();
    }

    @java.lang.Override
    public final boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        // Local field 0 is the included loading binding. Any other id is not observed and returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingBlocking(((app.databinding2.SpinnerBindingBase) (object)), fieldId);
        }
        return false;
    }

    /**
     * Returns true and sets bit 0x1 only for field id 0. A change to one specific property returns
     * false and leaves the flags alone.
     */
    private boolean onChangeLoadingBlocking(app.databinding2.SpinnerBindingBase LoadingBlocking, int fieldId) {
        // field id 0 means that every property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @java.lang.Override
    public final void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        // The flags are cleared first, then executeBindingsOn runs the included binding's pending
        // bindings so it updates in the same pass.
        executeBindingsOn(loadingBlocking);
    }

    @java.lang.Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are zero.
        if (loadingBlocking.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @java.lang.Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any non-zero value, here 0x4, makes hasPendingBindings report true until
                // executeBindings zeroes it.
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated before requestRebind so that the coming pass finds
        // it dirty too.
        loadingBlocking.invalidateAll();
        // rebind binding
        requestRebind();
    }

    @java.lang.Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Calls the superclass first, then gives the same owner to the included binding so its
        // LiveData is observed with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        // set owner
        loadingBlocking.setLifecycleOwner(lifecycleOwner);
    }

    @androidx.annotation.NonNull
    public static NoLocationAccessBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_track_location through DataBindingUtil, which returns the binding
        // class generated for that layout.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.evnevo.familykeeper.parentalcontrol.parents.R.layout.fragment_track_location, root, attachToRoot);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }
}
