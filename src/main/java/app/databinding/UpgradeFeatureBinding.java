/*
 * Binds a fixed layout with a cross icon, an illustration, a title, a description, a button and
 * two guidelines under a ConstraintLayout root, with no variables or observed fields. The
 * constructor maps the seven ids into slots 1 to 7, passes the button and the cross image to the
 * superclass, and tags the root with this binding. After that the dirty flag only moves between
 * set and cleared, and no view is updated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class UpgradeFeatureBinding extends ButtonIconBinding {

    /**
     * Seven ids plus the root slot make the 8 passed to mapBindings. glLeft and glRight get slots
     * just like any other view.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivCross, 1);
        sViewsWithIds.put(R.id.ivIllustration, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvDescription, 4);
        sViewsWithIds.put(R.id.btnUpgrade, 5);
        sViewsWithIds.put(R.id.glLeft, 6);
        sViewsWithIds.put(R.id.glRight, 7);
    }

    public long mDirtyFlags = -1L;

    public UpgradeFeatureBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private UpgradeFeatureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in the order slot 5 (btnUpgrade, a MaterialButton) then slot 1 (ivCross, an
        // AppCompatImageView), not in slot order.
        super(bindingComponent, root, (MaterialButton) bindings[5], (AppCompatImageView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Leaves the flags at 0x1 and schedules the first executeBindings pass.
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
        // No variables exist, so every id gets false.
        return false;
    }
}
