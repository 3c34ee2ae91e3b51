/*
 * Binds a fixed layout with one image and two text views under a ConstraintLayout root, with no
 * variables and no observed fields. The constructor maps the three ids into slots 1 to 3, hands
 * those views to the superclass and tags the root with this binding. After that, invalidateAll and
 * executeBindings only set and clear a dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class IntroBinding extends ImageTextBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sivIntro, 1);
        sViewsWithIds.put(R.id.tvIntroTitle, 2);
        sViewsWithIds.put(R.id.tvIntroSubTitle, 3);
    }

    /**
     * The value -1 sets every bit, so the binding reports pending work from the start.
     * invalidateAll then sets the flags to 0x1.
     */
    public long mDirtyFlags = -1L;

    public IntroBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private IntroBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must hold a ShapeableImageView and slots 2 and 3 must hold MaterialTextViews,
        // following the id table, or the casts throw ClassCastException.
        super(bindingComponent, root, (ShapeableImageView) bindings[1], (MaterialTextView) bindings[2],
                (MaterialTextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The root's own tag is cleared above because mapBindings no longer needs it. This
        // dataBinding tag is the one DataBindingUtil.getBinding reads.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
        // Accepts no variable ids, and the false return tells the caller the id is unknown.
        return false;
    }
}
