/*
 * Binds a single fragment-container layout as a SingleViewBaseBinding. The root ConstraintLayout
 * from slot 0 becomes rootView, while the fragment container is only cast and not kept. The
 * constructor tags root with this binding and calls invalidateAll; executeBindings later just
 * zeroes dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class FragmentContainerSingleBinding extends SingleViewBaseBinding  {


    public FragmentContainerSingleBinding(DataBindingComponent bindingComponent, View root) {
        // A view missing from the tree leaves its slot null; a null slot 0 would fail when its tag
        // is cleared below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewIds));
    }

    private FragmentContainerSingleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass must set rootView first, because the following lines read it back as a
        // ConstraintLayout to clear its tag.
        super(bindingComponent, root, (ConstraintLayout) bindings[0]);
        // views without a field here are only type-checked
        FragmentContainerView fragmentContainerView = (FragmentContainerView) bindings[1];
        ((ConstraintLayout) rootView).setTag(null);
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
        sViewIds.put(R.id.fragmentContainerView, 1);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables are defined, so every set attempt returns false.
        return false;
    }
}
