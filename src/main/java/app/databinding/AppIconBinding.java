/*
 * Binds an app icon layout whose root is itself the icon card: slot 0 becomes iconCard and slot 1
 * becomes the image found by the ivAppIcon id. Construction maps the views, tags the root with
 * this binding and marks it dirty. Later rebinds just clear the flags, since no variables exist.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class AppIconBinding extends AppIconBaseBinding  {


    public AppIconBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots suffice because sViewIds names only ivAppIcon (slot 1); the root card fills
        // slot 0 without an entry in that map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewIds));
    }

    private AppIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialCardView) bindings[0], (AppCompatImageView) bindings[1]);
        iconCard.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs after field initialization, so the -1 start value becomes 0x1L and a fresh binding
        // still reports pending work.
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
        sViewIds.put(R.id.ivAppIcon, 1);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
