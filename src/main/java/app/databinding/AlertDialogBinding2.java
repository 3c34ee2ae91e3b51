/*
 * Binds a six-view dialog layout to a typed object. The constructor maps tagged views into a
 * six-slot array, hands the two buttons, the card and the two texts to the base class, then stores
 * itself on the root view. There are no variables or observed fields, so the dirty-flag methods
 * only track whether the first rebind after construction has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class AlertDialogBinding2 extends ActionCardBaseBinding {

    /**
     * Maps each view id to its slot in the array built by mapBindings. Slot 0 is left for the
     * tagged root view, so the ids start at 1.
     */
    public static final SparseIntArray viewIdIndices = new SparseIntArray();
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll
     * narrows the value to 0x1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdIndices.put(R.id.ivAlert, 1);
        viewIdIndices.put(R.id.tvTitle, 2);
        viewIdIndices.put(R.id.tvDescription, 3);
        viewIdIndices.put(R.id.btnCancel, 4);
        viewIdIndices.put(R.id.btnYesBlock, 5);
    }

    public AlertDialogBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns 6 slots: one for the root and one for each entry in viewIdIndices.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdIndices));
    }

    private AlertDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (MaterialButton) bindings[4],
                (MaterialButton) bindings[5],
                (MaterialCardView) bindings[0],
                (MaterialTextView) bindings[3],
                (MaterialTextView) bindings[2]);
        // The cast checks the view's type, but the local is not kept.
        AppCompatImageView ivAlert = (AppCompatImageView) bindings[1];

        this.card.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the single dirty bit and schedules a rebind, so executeBindings runs once after
        // construction.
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
        // Only clears the flags; nothing is written to any view.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
