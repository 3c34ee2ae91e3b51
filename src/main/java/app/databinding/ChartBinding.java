/*
 * Binds the bar chart fragment layout; inflate asks DataBindingUtil for the fragment_bar_chart
 * binding. The constructor maps four slots, passes barChart and tvDateRange up to
 * ChartBaseBinding, and checks tvAllWeekTime only by cast. It then tags the root with itself and
 * marks a rebind pending. With no variables, executeBindings simply clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.textview.MaterialTextView;
import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class ChartBinding extends ChartBaseBinding  {


    public ChartBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewIds));
    }

    private ChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot positions come from sViewIds, not from parameter order: barChart is slot 3 and
        // tvDateRange is slot 2. A view of another type under either id makes these casts throw
        // during construction.
        super(bindingComponent, root, (BarChart) bindings[3], (MaterialTextView) bindings[2]);
        // views without a field here are only type-checked
        MaterialTextView tvAllWeekTime = (MaterialTextView) bindings[1];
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
        sViewIds.put(R.id.tvAllWeekTime, 1);
        sViewIds.put(R.id.tvDateRange, 2);
        sViewIds.put(R.id.barChart, 3);
    }

    @androidx.annotation.NonNull
    public static ChartBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.evnevo.familykeeper.parentalcontrol.parents.R.layout.fragment_bar_chart, root, attachToRoot);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
