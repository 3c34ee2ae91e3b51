/*
 * Binds a feature screen whose MaterialCardView root holds an included loading layout, a heading,
 * and four ConstraintLayout panels for the upgrade, no-access, no-data and results states, along
 * with their icons, texts, buttons and a results RecyclerView. The constructor maps twenty slots,
 * passes fourteen views to the parent, links the included loading binding and marks everything
 * dirty. invalidateAll, executeBindings and hasPendingBindings also act on the include, and a
 * field change reported for it sets bit 1. The static inflate helper creates the binding straight
 * from its layout id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.SpinnerBindingBase;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class MelreRixBindingImpl extends DashboardBinding2 {
    /**
     * Twenty slots; slot 0, the root, includes layout_loading_blocking into slot 1, and VIEW_IDS
     * fills slots 2 to 19.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(20);
    public static final SparseIntArray VIEW_IDS;
    /**
     * Guarded by this; -1 means all bits are dirty until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    static {
        INCLUDES.setIncludes(0, new String[]{"layout_loading_blocking"}, new int[]{1},
                new int[]{R.layout.layout_loading_blocking});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.llRootLayout, 2);
        VIEW_IDS.put(R.id.tvMelreRix, 3);
        VIEW_IDS.put(R.id.clNoMelreRixFeatureUpgrade, 4);
        VIEW_IDS.put(R.id.ivUpgradeFeature, 5);
        VIEW_IDS.put(R.id.btnUpgradeFeature, 6);
        VIEW_IDS.put(R.id.tvUpgradeFeatureDescription, 7);
        VIEW_IDS.put(R.id.clNoAccess, 8);
        VIEW_IDS.put(R.id.ivMelreRixLock, 9);
        VIEW_IDS.put(R.id.tvNoAccess, 10);
        VIEW_IDS.put(R.id.btnFixMelreRix, 11);
        VIEW_IDS.put(R.id.clNoMelreRixData, 12);
        VIEW_IDS.put(R.id.ivMelreRixNoData, 13);
        VIEW_IDS.put(R.id.tvNoOffensiveData, 14);
        VIEW_IDS.put(R.id.clAccumulateResults, 15);
        VIEW_IDS.put(R.id.tvOffensiveDataHeading, 16);
        VIEW_IDS.put(R.id.rvAccumulatedResults, 17);
        VIEW_IDS.put(R.id.btnSeeMore, 18);
        VIEW_IDS.put(R.id.root, 19);
    }

    public MelreRixBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 20, INCLUDES, VIEW_IDS));
    }

    private MelreRixBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Parent order: fix button 11, see-more 18, upgrade 6, results panel 15, no-access 8,
        // no-data 12, upgrade panel 4, root layout 2, loading include 1, card 0, view 19, list 17,
        // heading 16, title 3.
        super(component, view, (MaterialButton) bindings[11], (MaterialButton) bindings[18],
                (MaterialButton) bindings[6], (ConstraintLayout) bindings[15], (ConstraintLayout) bindings[8],
                (ConstraintLayout) bindings[12], (ConstraintLayout) bindings[4], (LinearLayout) bindings[2],
                (SpinnerBindingBase) bindings[1], (MaterialCardView) bindings[0], (View) bindings[19],
                (RecyclerView) bindings[17], (TextView) bindings[16], (MaterialTextView) bindings[3]);
        // Type checks of views this binding does not keep.
        AppCompatImageView ivMelreRixLock = (AppCompatImageView) bindings[9];
        AppCompatImageView ivMelreRixNoData = (AppCompatImageView) bindings[13];
        AppCompatImageView ivUpgradeFeature = (AppCompatImageView) bindings[5];
        MaterialTextView tvNoAccess = (MaterialTextView) bindings[10];
        MaterialTextView tvNoOffensiveData = (MaterialTextView) bindings[14];
        MaterialTextView tvUpgradeFeatureDescription = (MaterialTextView) bindings[7];
        ViewDataBinding binding = this.loadingBinding;
        if (binding != null) {
            // Makes the include report its rebind requests to this binding.
            setContainedBinding(binding);
        }
        // Clears the root tag after mapBindings, then stores this binding under the data binding
        // tag id so DataBindingUtil.getBinding finds it.
        cardView.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Passes the same owner down so the loading include observes on the same lifecycle.
        loadingBinding.setLifecycleOwner(owner);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Local flags are cleared under the lock first; the include's pending work runs
        // afterwards, outside it.
        executeBindingsOn(loadingBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the include alone is enough to make this binding report pending.
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Marks bit 4 as pending and invalidates the include before scheduling one rebind.
            this.mDirtyFlags = 4L;
        }
        loadingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0 is tracked; any other id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        SpinnerBindingBase binding = (SpinnerBindingBase) object;
        // A change with field id 0 sets bit 1 and returns true; other ids leave the flags alone
        // and return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @androidx.annotation.NonNull
    public static MelreRixBindingImpl inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Returns the binding DataBindingUtil creates for this layout id; root and attachToRoot
        // are passed to the inflater unchanged.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.evnevo.familykeeper.parentalcontrol.parents.R.layout.fragment_feature_offensive_language, root, attachToRoot);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables are accepted.
        return false;
    }
}
