/*
 * Binds a block-confirmation dialog layout. The constructor maps six views and passes the cancel
 * and confirm buttons, the card and the two text views to the dialog base binding, then marks
 * itself for a first bind. With no variables or observed fields, a bind pass only resets one dirty
 * bit, so every view value comes from the layout or from code using the exposed views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class BlockConfirmBinding extends BaseDialogBinding {

    /**
     * Slots 1 to 5 come from view ids; slot 0, the root card, is found through its binding tag.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        viewIdIndex.put(R.id.ivBlock, 1);
        viewIdIndex.put(R.id.tvTitle, 2);
        viewIdIndex.put(R.id.tvDescription, 3);
        viewIdIndex.put(R.id.btnCancel, 4);
        viewIdIndex.put(R.id.btnYesBlock, 5);
    }

    // umbrella field for all the dirty flags
    public long dirtyFlags = -1L;

    public BlockConfirmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdIndex));
    }

    private BlockConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: cancel (4), yes-block (5), card (0), description
        // (3), title (2).
        super(bindingComponent, root
                , (com.google.android.material.button.MaterialButton) bindings[4]
                , (com.google.android.material.button.MaterialButton) bindings[5]
                , (com.google.android.material.card.MaterialCardView) bindings[0]
                , (com.google.android.material.textview.MaterialTextView) bindings[3]
                , (com.google.android.material.textview.MaterialTextView) bindings[2]
        );
        // The cast still checks that slot 1 holds an AppCompatImageView and throws
        // ClassCastException otherwise.
        androidx.appcompat.widget.AppCompatImageView ivBlock = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        // Clears the tag mapBindings used to locate the card.
        this.dialogCard.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so clearing the flag completes the pass.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which just clears the bit set above.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base passes zero observed fields, so no change callbacks are expected.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
