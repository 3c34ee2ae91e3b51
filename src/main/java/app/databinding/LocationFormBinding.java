/*
 * Binds a location form that embeds a toolbar layout and has no expressions of its own. The
 * constructor passes six objects to the parent class and then keeps the same references in public
 * fields named after the layout ids. It also links the toolbar binding as a child, so
 * invalidation, pending checks, the lifecycle owner and rebinds reach it. The flag word is guarded
 * by the binding's lock throughout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public final class LocationFormBinding extends LoginFormBinding  {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The root in slot 0 includes base_white_toolbar, whose binding lands in slot 1. Slots 2
        // to 11 are id-mapped views, so 12 is the array size used below.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"base_white_toolbar"},
            new int[] {1},
            new int[] {com.evnevo.familykeeper.parentalcontrol.parents.R.layout.base_white_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.mapview, 2);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.layoutMapview, 3);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.cvName, 4);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.cvAddress, 5);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.cvRadius, 6);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.btnSave, 7);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.spinKit, 8);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.glLeft, 9);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.glRight, 10);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.glMid, 11);
    }

    /** The form's views under their layout ids; the same objects as the inherited fields. */
    public final com.evnevo.familykeeper.ui.custom.LoadingMaterialButton btnSave;
    public final com.evnevo.familykeeper.ui.custom.CustomErrorEditTextView cvAddress;
    public final com.evnevo.familykeeper.ui.custom.CustomErrorEditTextView cvName;
    public final com.evnevo.familykeeper.ui.custom.CustomErrorEditTextView cvRadius;
    public final app.databinding2.BaseWhiteToolbarBinding toolbar;
    public final com.github.ybq.android.spinkit.SpinKitView spinKit;

    public LocationFormBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LocationFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent constructor: slot 7 (btnSave) comes first, then slots 5, 4
        // and 6, the toolbar binding from slot 1, and the spinner from slot 8. Slots 2, 3 and 9 to
        // 11 are not passed on.
        super(bindingComponent, root
            , (com.evnevo.familykeeper.ui.custom.LoadingMaterialButton) bindings[7]
            , (com.evnevo.familykeeper.ui.custom.CustomErrorEditTextView) bindings[5]
            , (com.evnevo.familykeeper.ui.custom.CustomErrorEditTextView) bindings[4]
            , (com.evnevo.familykeeper.ui.custom.CustomErrorEditTextView) bindings[6]
            , (app.databinding2.BaseWhiteToolbarBinding) bindings[1]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[8]
            );
        // Each field is filled from an inherited field rather than from a slot, so a field takes
        // whatever that inherited field holds even where the names differ; for example, cvName
        // takes passwordInput.
        this.btnSave = submitButton;
        this.cvAddress = emailInput;
        this.cvName = passwordInput;
        this.cvRadius = confirmPasswordInput;
        this.toolbar = loadingBinding;
        this.spinKit = spinner;
        // toolbar and loadingBinding are the same binding, so this one call makes the toolbar a
        // child of this binding.
        setContainedBinding(this.loadingBinding);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh flag. The toolbar keeps its flags in its own
                // binding, so it is invalidated separately.
                mDirtyFlags = 0x2L;
        }
        loadingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Changes still pending in the toolbar count as pending here too.
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar gets the same owner so it can observe any LiveData its own layout
        // binds.
        loadingBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the toolbar, local id 0, is tracked; any other id returns false.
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
        // A change to a single property, meaning a fieldId other than 0, is not recorded and asks
        // for no rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and the clear happen in one locked step, so a flag raised during the
            // rebind survives for the next one.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings in the same pass.
        executeBindingsOn(loadingBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingBinding
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables are declared, so every id returns false.
        return false;
    }
}
