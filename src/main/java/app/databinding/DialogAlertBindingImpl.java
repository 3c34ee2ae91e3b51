/*
 * Binds an alert dialog layout: a MaterialCardView root holding an icon, a title, a description
 * and a cancel button. Only the cancel button and the card go to the parent binding; the other
 * three are cast and dropped. With no variables or observed fields, the dirty flag only tracks
 * whether the rebind requested at construction has run.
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

public final class DialogAlertBindingImpl extends CardActionBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.ivAlert, 1);
        VIEW_IDS.put(R.id.tvTitle, 2);
        VIEW_IDS.put(R.id.tvDescription, 3);
        VIEW_IDS.put(R.id.btnCancel, 4);
    }

    public DialogAlertBindingImpl(DataBindingComponent component, View view) {
        // Five slots and no included layouts; the VIEW_IDS entries fill slots 1 to 4 and the root
        // takes slot 0.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, VIEW_IDS));
    }

    private DialogAlertBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 4, the cancel button, and slot 0, the card root, in the order the parent
        // constructor takes them.
        super(component, view, (MaterialButton) bindings[4], (MaterialCardView) bindings[0]);
        // Type checks of views this binding does not keep.
        AppCompatImageView ivAlert = (AppCompatImageView) bindings[1];
        MaterialTextView tvDescription = (MaterialTextView) bindings[3];
        MaterialTextView tvTitle = (MaterialTextView) bindings[2];
        // Clears the root tag once mapBindings has used it; the binding itself is then stored
        // under the data binding tag id.
        cardView.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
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
            // Starts at -1 and is set to 1 by invalidateAll, so this reads true until
            // executeBindings clears it.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change is ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
