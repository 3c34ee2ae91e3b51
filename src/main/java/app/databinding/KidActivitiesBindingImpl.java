/*
 * Binds the kid activities screen, which has no variables. mapBindings collects 11 views, five of
 * them go to ToolbarScreenBaseBinding, and a single dirty flag records whether a rebind is
 * pending. invalidateAll sets the flag and schedules a rebind, and executeBindings clears it.
 * onFieldChange always returns false, so no observed field can trigger a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.MaterialToolbar;
import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class KidActivitiesBindingImpl extends ToolbarScreenBaseBinding {

    /**
     * Ids map to slots 1 to 10. Slot 0 is the root, hence the array size of 11.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.appbarLayout, 1);
        sViewsWithIds.put(R.id.toolbar_layout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.rgFilters, 4);
        sViewsWithIds.put(R.id.filterUnread, 5);
        sViewsWithIds.put(R.id.filterAll, 6);
        sViewsWithIds.put(R.id.rvKidActivities, 7);
        sViewsWithIds.put(R.id.spinKit, 8);
        sViewsWithIds.put(R.id.glLeft, 9);
        sViewsWithIds.put(R.id.glRight, 10);
    }

    public KidActivitiesBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, KidActivitiesBindingImpl.sViewsWithIds));
    }

    private KidActivitiesBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final Object[] mapBindings) {
        // Hands over the root CoordinatorLayout (0), rgFilters (4), rvKidActivities (7), spinKit
        // (8) and toolbar (3). The other mapped views, such as filterUnread, filterAll and the
        // guidelines, are not kept.
        super(bindingComponent, view, (CoordinatorLayout)mapBindings[0], (RadioGroup)mapBindings[4], (RecyclerView)mapBindings[7], (SpinKitView)mapBindings[8], (MaterialToolbar)mapBindings[3]);
        // Clears rootLayout's tag once mapping is done. The binding itself is then stored on the
        // given view under the data binding id.
        this.rootLayout.setTag((Object)null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
