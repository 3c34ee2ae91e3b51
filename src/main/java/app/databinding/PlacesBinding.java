/*
 * Binds the location-history fragment layout, whose root is a NestedScrollView. The places list
 * and the loading spinner go to SpinnerRecyclerBinding, while the accumulated places fragment
 * container is only cast. inflate asks DataBindingUtil for this layout. The constructor maps four
 * slots, registers itself on the root and requests a rebind, and executeBindings does nothing
 * beyond clearing dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class PlacesBinding extends SpinnerRecyclerBinding  {


    public PlacesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewIds));
    }

    private PlacesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rvPlaces comes from slot 2 and spinKit from slot 3, matching the ids put into sViewIds;
        // a view of another type under either id throws ClassCastException here.
        super(bindingComponent, root, (RecyclerView) bindings[2], (SpinKitView) bindings[3]);
        // views without a field here are only type-checked
        FragmentContainerView accumulatedPlaces = (FragmentContainerView) bindings[1];
        ((NestedScrollView) bindings[0]).setTag(null);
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
            // Setting the flag before requestRebind makes hasPendingBindings true while the rebind
            // waits.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.accumulatedPlaces, 1);
        sViewIds.put(R.id.rvPlaces, 2);
        sViewIds.put(R.id.spinKit, 3);
    }

    @androidx.annotation.NonNull
    public static PlacesBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The returned binding is cast to PlacesBinding at this return, so
        // fragment_location_history must map to this class.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.evnevo.familykeeper.parentalcontrol.parents.R.layout.fragment_location_history, root, attachToRoot);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
