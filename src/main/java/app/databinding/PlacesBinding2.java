/*
 * Binds the places screen from a six-slot array built from its layout. The add button, the list
 * and the spinner go to the base class, the inner container and the map host are only
 * type-checked, and the tag on the NestedScrollView root at slot 0 is cleared. With no variables
 * or observed fields, rebinding only resets the dirty flag. inflate creates the binding directly
 * from the layout resource.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.button.MaterialButton;
import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class PlacesBinding2 extends BasePlacesBinding {

    public static final SparseIntArray viewIdIndices = new SparseIntArray();
    /**
     * All bits are set at construction, then the value is 0x1 after invalidateAll and 0 after
     * executeBindings.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdIndices.put(R.id.clParent, 1);
        viewIdIndices.put(R.id.mapview, 2);
        viewIdIndices.put(R.id.btnAddPlace, 3);
        viewIdIndices.put(R.id.rvPlaces, 4);
        viewIdIndices.put(R.id.spinKit, 5);
    }

    public PlacesBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdIndices));
    }

    private PlacesBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (MaterialButton) bindings[3],
                (RecyclerView) bindings[4],
                (SpinKitView) bindings[5]);
        ConstraintLayout clParent = (ConstraintLayout) bindings[1];
        // The map host is a FragmentContainerView, and its fragment is not reached through this
        // binding.
        FragmentContainerView mapview = (FragmentContainerView) bindings[2];

        ((NestedScrollView) bindings[0])
                .setTag(null);
        // Stores this binding on the root view under the data binding key, so
        // DataBindingUtil.getBinding can return it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @androidx.annotation.NonNull
    public static PlacesBinding2 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate picks the binding generated for the layout id, and the result is
        // returned as PlacesBinding2 through generic inference.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.evnevo.familykeeper.parentalcontrol.parents.R.layout.fragment_palces, root, attachToRoot);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
