/*
 * Binds the year picker layout by mapping five slots and passing four of them to
 * YearRangeBaseBinding, then registers itself on the root view and requests a rebind. No variables
 * exist, so executeBindings only resets dirtyFlags. hasPendingBindings reports whether that reset
 * has happened since the last invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class YearRangeBinding extends YearRangeBaseBinding  {


    public YearRangeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIds));
    }

    private YearRangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: ivRangeNext is slot 2 but is passed first,
        // ivRangePrevious is slot 1, rvDoBYear is slot 4 and tvYearRange is slot 3. Reordering
        // either side would swap the two arrows without any cast failure, since both are
        // AppCompatImageView.
        super(bindingComponent, root, (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[1], (RecyclerView) bindings[4], (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
    // Field values guarded by 'this'
    public long dirtyFlags = -1;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x1L is non-zero, so hasPendingBindings reports true until executeBindings runs.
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
        sViewIds.put(R.id.ivRangePrevious, 1);
        sViewIds.put(R.id.ivRangeNext, 2);
        sViewIds.put(R.id.tvYearRange, 3);
        sViewIds.put(R.id.rvDoBYear, 4);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
