/*
 * Binds a list row that shows a name and a count. The count view goes to the base class, while the
 * name view is only type-checked. With no variables or observed fields, each rebind just clears
 * the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class ChildItemBinding extends SingleViewBaseBinding {

    public static final SparseIntArray viewIdIndices = new SparseIntArray();
    /**
     * All bits are set at construction; invalidateAll narrows the value to 0x1 and executeBindings
     * clears it.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdIndices.put(R.id.tvName, 1);
        viewIdIndices.put(R.id.tvCount, 2);
    }

    public ChildItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0 and the two texts at 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdIndices));
    }

    private ChildItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatTextView) bindings[2]);
        AppCompatTextView tvName = (AppCompatTextView) bindings[1];

        ((ConstraintLayout) bindings[0])
                .setTag(null);
        // Stores this binding on the root under the data binding key, which
        // DataBindingUtil.getBinding reads to find it from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
