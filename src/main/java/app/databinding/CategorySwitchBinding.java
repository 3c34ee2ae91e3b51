/*
 * Checks the category-switch row layout and registers a binding for it without exposing any view.
 * The text, switch and extra view are cast to confirm their types and then dropped, and
 * PlaceholderBinding receives only the root, so callers cannot reach these views through this
 * binding. Only a dirty flag is tracked: it is set at construction and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevo.familykeeper.parentalcontrol.parents.R;
import com.evnevo.familykeeper.ui.custom.CustomSwitchMaterial;

public final class CategorySwitchBinding extends PlaceholderBinding  {


    public CategorySwitchBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 for the root ConstraintLayout, then tvCategory, swAllow and view at 1, 2
        // and 3, as sViewIds assigns them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewIds));
    }

    private CategorySwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // views without a field here are only type-checked
        CustomSwitchMaterial swAllow = (CustomSwitchMaterial) bindings[2];
        AppCompatTextView tvCategory = (AppCompatTextView) bindings[1];
        View view = (View) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There is nothing to push to views, so a rebind only resets the flag.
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
        sViewIds.put(R.id.tvCategory, 1);
        sViewIds.put(R.id.swAllow, 2);
        sViewIds.put(R.id.view, 3);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Accepts no variable of any id and returns false.
        return false;
    }
}
