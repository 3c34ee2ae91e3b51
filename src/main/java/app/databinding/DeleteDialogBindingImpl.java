/*
 * Binds a dialog layout with a MaterialCardView root, an image, title and description texts, a
 * checkbox and two buttons. The constructor gathers these views into an eight-slot array through
 * sViewIds and passes them to ConfirmDialogBaseBinding. There are no variables or observed fields,
 * so executeBindings only resets mDirtyFlags and both setVariable and onFieldChange return false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class DeleteDialogBindingImpl extends ConfirmDialogBaseBinding {

    /**
     * Slot 0 is kept for the root card, so the ids take slots 1 to 7 and the constructor requests
     * 8. The barrier id fills slot 5, but it is not passed to the superclass.
     */
    public static final SparseIntArray sViewIds;

    public long mDirtyFlags = -1L;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.ivDelete, 1);
        sViewIds.put(R.id.tvTitle, 2);
        sViewIds.put(R.id.tvDescription, 3);
        sViewIds.put(R.id.cbDontAskAgain, 4);
        sViewIds.put(R.id.barrier, 5);
        sViewIds.put(R.id.btnCancel, 6);
        sViewIds.put(R.id.btnYesDelete, 7);
    }


    public DeleteDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewIds));
    }

    private DeleteDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
, (com.google.android.material.button.MaterialButton) bindings[6], (com.google.android.material.button.MaterialButton) bindings[7], (com.google.android.material.checkbox.MaterialCheckBox) bindings[4]
, (com.google.android.material.card.MaterialCardView) bindings[0], (androidx.appcompat.widget.AppCompatImageView) bindings[1], (com.google.android.material.textview.MaterialTextView) bindings[3]
, (com.google.android.material.textview.MaterialTextView) bindings[2]
);
        // Clears the root card's layout tag before the binding registers itself on root under the
        // dataBinding key, so a later lookup through that key finds this instance.
        this.cardView.setTag(null);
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
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
