/*
 * Binds a fixed layout rooted in a ConstraintLayout, with no variables. The constructor maps the
 * views by id into slots, passes four of them to the superclass and tags the root with this
 * binding. The dirty flag starts fully set, invalidateAll narrows it to pending and
 * executeBindings clears it, and no view is updated along the way.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class EditProfileBinding extends TextIconBinding {

    /**
     * Id-to-slot table. Slot 0 is the root, so five ids need six slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.tvProfilePicture, 2);
        sViewsWithIds.put(R.id.tvConnectYourKid, 3);
        sViewsWithIds.put(R.id.tvEditProfile, 4);
        sViewsWithIds.put(R.id.tvDeleteProfile, 5);
    }

    public long mDirtyFlags = -1L;

    public EditProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private EditProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of numeric order: 1 (btnBack), 3 (tvConnectYourKid), 5
        // (tvDeleteProfile), then 4 (tvEditProfile). Swapping 5 and 4 would hand the delete view
        // to the edit parameter.
        super(bindingComponent, root, (AppCompatImageView) bindings[1], (MaterialTextView) bindings[3],
                (MaterialTextView) bindings[5], (MaterialTextView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores the binding on the root so that DataBindingUtil.getBinding(root) can return it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Leaves the flags at 0x1 and schedules a first executeBindings pass. The flags were
        // already non-zero, since they start at -1.
        invalidateAll();
    }

    @java.lang.Override
    public final boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        return false;
    }

    @java.lang.Override
    public final void executeBindings() {
        synchronized(this) {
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
        // No variables exist, so every setVariable call reports false.
        return false;
    }
}
