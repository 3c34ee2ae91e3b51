/*
 * Maps the photo picker layout into six slots and hands four text views to the base class. There
 * are no variables, so a binding pass only clears the dirty flag. The constructor tags the root
 * with this binding and requests one pass through invalidateAll. After that pass,
 * hasPendingBindings reports false until invalidateAll is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.evnevo.familykeeper.parentalcontrol.parents.R;


public final class ProfilePictureBindingImpl extends ProfilePictureBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slot 1 holds a title view that is mapped but not passed to the base class. Slots 2 to 5
        // hold the four options.
        viewIds.put(R.id.tvProfilePicture, 1);
        viewIds.put(R.id.tvSelectAvatar, 2);
        viewIds.put(R.id.tvSelectCamRoll, 3);
        viewIds.put(R.id.tvTakePicture, 4);
        viewIds.put(R.id.tvRemovePicture, 5);
    }

    public long dirtyFlags = -1;
    public ProfilePictureBindingImpl(DataBindingComponent bindingComponent, View root) { this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds)); }
    private ProfilePictureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor expects the remove, avatar, camera-roll and take-picture views in
        // that order, so slot 5 comes first.
        super(bindingComponent, root,
            (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // There is nothing to bind. Clearing the flag is what makes hasPendingBindings return
        // false afterwards.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }

        requestRebind();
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

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // This class has no variables, so every id is rejected.
        return false;
    }
}
