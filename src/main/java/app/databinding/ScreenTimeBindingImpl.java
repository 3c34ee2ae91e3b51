/*
 * Binds a layout with a FrameLayout root by collecting its views through sViewIds into a ten-slot
 * array and passing seven of them to ScreenTimeBinding. Nothing is observed and no variable is
 * accepted, so onFieldChange and setVariable return false. executeBindings only clears the single
 * dirty bit that invalidateAll sets, and inflate creates the binding from the
 * fragment_screen_time_apps layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class ScreenTimeBindingImpl extends ScreenTimeBinding {

    /**
     * featureScreenTimeFragment and clBarChart take slots 1 and 2, but they are not handed to the
     * superclass, so no field holds them.
     */
    public static final SparseIntArray sViewIds;

    public long mDirtyFlags = -1L;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.featureScreenTimeFragment, 1);
        sViewIds.put(R.id.clBarChart, 2);
        sViewIds.put(R.id.vpBarChart, 3);
        sViewIds.put(R.id.dotsIndicator, 4);
        sViewIds.put(R.id.btnSetScreenTimeLimits, 5);
        sViewIds.put(R.id.cvAppSearch, 6);
        sViewIds.put(R.id.rvApps, 7);
        sViewIds.put(R.id.tvNoApps, 8);
        sViewIds.put(R.id.spinKit, 9);
    }


    public ScreenTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewIds));
    }

    private ScreenTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
, (com.google.android.material.button.MaterialButton) bindings[5], (com.evnevo.familykeeper.ui.custom.CustomErrorEditTextView) bindings[6], (com.tbuonomo.viewpagerdotsindicator.DotsIndicator) bindings[4]
, (androidx.recyclerview.widget.RecyclerView) bindings[7], (com.github.ybq.android.spinkit.SpinKitView) bindings[9], (com.google.android.material.textview.MaterialTextView) bindings[8]
, (androidx.viewpager2.widget.ViewPager2) bindings[3]);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the only bit this class uses. It keeps hasPendingBindings true until
            // executeBindings zeroes it.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @androidx.annotation.NonNull
    public static ScreenTimeBindingImpl inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.evnevo.familykeeper.parentalcontrol.parents.R.layout.fragment_screen_time_apps, root, attachToRoot);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
