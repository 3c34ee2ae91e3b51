/*
 * Binds a layout with a ConstraintLayout root, a back arrow, a heading, an avatar RecyclerView and
 * a select button, with no includes and no variables. The constructor maps five slots, keeps only
 * the button and the list in the parent binding, and marks itself dirty. Since nothing is bound,
 * executeBindings only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class SelectAvatarBindingImpl extends KidsListBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.ivArrowBack, 1);
        VIEW_IDS.put(R.id.tvSelectAnAvatar, 2);
        VIEW_IDS.put(R.id.rvAvatar, 3);
        VIEW_IDS.put(R.id.btnSelectAvatar, 4);
    }

    public SelectAvatarBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, VIEW_IDS));
    }

    private SelectAvatarBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 4 is the select button and slot 3 the avatar list, the order the parent constructor
        // expects.
        super(component, view, (MaterialButton) bindings[4], (RecyclerView) bindings[3]);
        // Type checks of views this binding does not keep.
        AppCompatImageView ivArrowBack = (AppCompatImageView) bindings[1];
        TextView tvSelectAnAvatar = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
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
            // True from construction until the first executeBindings, since both -1 and 1 are
            // nonzero.
            return this.mDirtyFlags != 0;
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
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
