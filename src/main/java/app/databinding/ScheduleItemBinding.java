/*
 * Binds a schedule list item. mapBindings fills six slots: slot 0 is the MaterialCardView root,
 * and slots 1 to 5 are the inner layout, the title, time-range and day-range texts, and a switch.
 * The private constructor casts each slot, clears the card's tag, registers the binding on the
 * root and marks it dirty. BaseListBinding receives only the root. With no variables or observable
 * fields, executeBindings only resets mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.evnevo.familykeeper.parentalcontrol.parents.R;
import com.evnevo.familykeeper.ui.custom.CustomSwitchMaterial;

public final class ScheduleItemBinding extends BaseListBinding {
  /**
   * Five ids in slots 1 to 5; the array size 6 counts the root in slot 0.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clItemSchedules, 1);
    sViewsWithIds.put(R.id.tvScheduleTitle, 2);
    sViewsWithIds.put(R.id.tvTimeRange, 3);
    sViewsWithIds.put(R.id.tvDaysRange, 4);
    sViewsWithIds.put(R.id.switchSchedule, 5);
  }

  public long mDirtyFlags = -1L;

  public ScheduleItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ScheduleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    // Views that are not handed to the base class are still type-checked.
    ConstraintLayout itemLayout = (ConstraintLayout) bindings[1];
    // A view with id switchSchedule that is not a CustomSwitchMaterial throws ClassCastException
    // here, during construction.
    CustomSwitchMaterial scheduleSwitch = (CustomSwitchMaterial) bindings[5];
    TextView daysRangeText = (TextView) bindings[4];
    TextView scheduleTitleText = (TextView) bindings[2];
    TextView timeRangeText = (TextView) bindings[3];
    ((MaterialCardView) bindings[0]).setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  // Marks everything dirty and requests a rebind.
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    // Each time a binding is created, this schedules a rebind pass, even though that pass binds
    // nothing.
    requestRebind();
  }

  // Reports whether bindings are still pending.
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  // No observable fields are bound here.
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // Clears the dirty flags.
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
