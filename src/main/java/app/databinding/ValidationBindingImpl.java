package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.evnevo.familykeeper.parentalcontrol.parents.R;
import tags.BindingTags;

/**
 * Validation message binding that binds nothing from data. The icon and text views come from slots
 * 1 and 2.
 */
public final class ValidationBindingImpl extends IconTextBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    /**
     * -1 sets every bit, so j() reports dirty until the first e().
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.ivLoadingAnim, 1);
        sViewsWithIds.put(R.id.tvValidationMessage, 2);
    }

    public ValidationBindingImpl(final androidx.databinding.f_2 bindingComponent, final View view) {
        // 3 slots: the CardView root in slot 0 plus the two ids above.
        this(bindingComponent, view, ViewDataBinding.w(bindingComponent, view, 3, null, ValidationBindingImpl.sViewsWithIds));
    }

    private ValidationBindingImpl(final androidx.databinding.f_2 bindingComponent, final View view, final Object[] mapBindings) {
        super(bindingComponent, view, (AppCompatImageView)mapBindings[1], (MaterialTextView)mapBindings[2]);
        ((CardView)mapBindings[0]).setTag((Object)null);
        // The binding is stored on the root view under BindingTags.dataBinding, so it can be found
        // from the view.
        view.setTag(BindingTags.dataBinding, this);
        this.r();
    }
    
    @Override
    public final void e() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean j() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public final void r() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.z();
    }
    
    @Override
    public final boolean x(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }
}
