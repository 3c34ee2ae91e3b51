/*
 * Binds a pin row that shows an icon, a name and a duration. The base class receives only the
 * root, so the three views are cast to check their types and then dropped. With no variables or
 * observed fields, rebinding only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class PinItemBinding extends PinItemBaseBinding {

    public static final SparseIntArray viewIdIndices = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdIndices.put(R.id.ivPin, 1);
        viewIdIndices.put(R.id.tvName, 2);
        viewIdIndices.put(R.id.tvDuration, 3);
    }

    public PinItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0, the icon at 1, the name at 2 and the duration at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdIndices));
    }

    private PinItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes no view references.
        super(bindingComponent, root);
        ImageView ivPin = (ImageView) bindings[1];
        AppCompatTextView tvDuration = (AppCompatTextView) bindings[3];
        AppCompatTextView tvName = (AppCompatTextView) bindings[2];

        ((ConstraintLayout) bindings[0])
                .setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the one dirty bit and schedules a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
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
        // Refuses every variable id with false, since the binding declares none.
        return false;
    }
}
