/*
 * Binds a validation card with an image at slot 1 and a message text at slot 2, both passed to
 * IconTextBaseBinding, and the root CardView at slot 0. There are no variables or observed fields,
 * so rebinding only toggles a dirty flag. invalidateAll sets it and schedules executeBindings,
 * which clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class ValidationBindingImpl extends IconTextBaseBinding {

    /**
     * The two ids plus the root make up the 3-slot array that mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    /**
     * All bits stay set until the constructor's invalidateAll writes 1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.ivLoadingAnim, 1);
        sViewsWithIds.put(R.id.tvValidationMessage, 2);
    }

    public ValidationBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, ValidationBindingImpl.sViewsWithIds));
    }

    private ValidationBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final Object[] mapBindings) {
        // ivLoadingAnim (1) becomes the image and tvValidationMessage (2) the text passed to the
        // parent. The root must be a CardView or the next cast throws.
        super(bindingComponent, view, (AppCompatImageView)mapBindings[1], (MaterialTextView)mapBindings[2]);
        ((CardView)mapBindings[0]).setTag((Object)null);
        // The binding is stored on the root view under androidx.databinding.library.R.id.dataBinding, so it can be found
        // from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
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
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No variable id is accepted: callers always get false and the value is ignored.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
