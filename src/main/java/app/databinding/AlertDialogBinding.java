/*
 * Binds a fixed layout whose root is a MaterialCardView, with no variables and no observed fields.
 * The constructor maps the view tree once, hands the done button and the card to the superclass,
 * and tags the root with this binding. After that the dirty flag only moves between pending, set
 * by invalidateAll, and clear, set by executeBindings, so a rebind changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class AlertDialogBinding extends CardButtonBinding {

    /**
     * Maps each layout id to its slot in the bindings array; slot 0 always holds the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivAlert, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.btnDone, 3);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is already true before the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    public long mDirtyFlags = -1L;

    public AlertDialogBinding(DataBindingComponent bindingComponent, View root) {
        // The slot count of 4 is the root plus the three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private AlertDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is btnDone in the table above, so a view of another type there throws
        // ClassCastException.
        super(bindingComponent, root, (MaterialButton) bindings[3], (MaterialCardView) bindings[0]);
        // mapBindings has already found the card by its tag, so that tag is cleared. The root then
        // carries this binding under the dataBinding id, which is where DataBindingUtil.getBinding
        // looks it up.
        this.cardView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @java.lang.Override
    public final boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        return false;
    }

    @java.lang.Override
    public final void executeBindings() {
        synchronized(this) {
                // With no variables, executing only clears the flags and touches no view.
                mDirtyFlags = 0;
        }
    }

    @java.lang.Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @java.lang.Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables are declared, so every id is refused with false.
        return false;
    }
}
