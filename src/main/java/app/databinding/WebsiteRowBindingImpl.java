/*
 * Maps a row layout into three slots and passes only the chevron image from slot 2 to the base
 * constructor; the text view in slot 1 is located but not kept. With no variables, a binding pass
 * just clears dirtyFlags, and the constructor's invalidateAll schedules that single pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.evnevo.familykeeper.parentalcontrol.parents.R;


public final class WebsiteRowBindingImpl extends WebsiteRowBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.tvWebSite, 1);
        viewIds.put(R.id.ivRightChevron, 2);
    }

    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 0x1, the only bit this class
     * uses.
     */
    public long dirtyFlags = -1L;
    public WebsiteRowBindingImpl(DataBindingComponent bindingComponent, View root) { this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds)); }
    private WebsiteRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 
            (AppCompatImageView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root lets the library return this binding when later asked for the root's
        // binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // This class has no variables, so every id returns false.
        return false;
    }
}
