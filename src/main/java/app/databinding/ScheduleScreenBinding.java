/*
 * Connects a nine-slot layout to ScheduleScreenBaseBinding. viewIdMap places eight ids in slots 1
 * to 8 and mapBindings fills the array. The private constructor passes slot 0 and seven child
 * slots to the base fields, and it only type-checks the tooltip icon in slot 4. It then tags the
 * content view with this binding and schedules a rebind that only clears mDirtyFlags. inflate is
 * the entry point that creates the binding from its layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class ScheduleScreenBinding extends ScheduleScreenBaseBinding {
  /**
   * Eight ids take slots 1 to 8 and the root takes slot 0, giving the 9 slots passed to
   * mapBindings.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.tvSetScreenTimeTitle, 1);
    viewIdMap.put(R.id.rvSchedulesTime, 2);
    viewIdMap.put(R.id.llTooltip, 3);
    viewIdMap.put(R.id.ivToolTip, 4);
    viewIdMap.put(R.id.ivCloseTip, 5);
    viewIdMap.put(R.id.btnAddSchedule, 6);
    viewIdMap.put(R.id.clBlockingView, 7);
    viewIdMap.put(R.id.spinKit, 8);
  }

  public long mDirtyFlags = -1L;

  public ScheduleScreenBinding(DataBindingComponent bindingComponent, View content) {
    // The array is built inside the this(...) call because super needs several slots before any
    // statement can run.
    this(bindingComponent, content, mapBindings(bindingComponent, content, 9, null, viewIdMap));
  }

  private ScheduleScreenBinding(DataBindingComponent bindingComponent, View content,
      Object[] bindingsArr) {
    // Arguments follow the base constructor's parameter order, not slot order. Slots 6, 7, 0, 5,
    // 3, 2, 8 and 1 become addScheduleButton, blockingLayout, rootLayout, closeTipIcon,
    // tooltipLayout, schedulesList, spinKit and titleText.
    super(bindingComponent, content, ((com.google.android.material.button.MaterialButton) bindingsArr[6]),
        ((androidx.constraintlayout.widget.ConstraintLayout) bindingsArr[7]),
        ((androidx.constraintlayout.widget.ConstraintLayout) bindingsArr[0])
        , ((androidx.appcompat.widget.AppCompatImageView) bindingsArr[5])
        , ((androidx.appcompat.widget.LinearLayoutCompat) bindingsArr[3])
        , ((androidx.recyclerview.widget.RecyclerView) bindingsArr[2])
        , ((com.github.ybq.android.spinkit.SpinKitView) bindingsArr[8])
        , ((com.google.android.material.textview.MaterialTextView) bindingsArr[1])
        );
    // views without a field are still type-checked
    AppCompatImageView tooltipIcon = (AppCompatImageView) bindingsArr[4];
    // rootLayout is the slot 0 view, so this clears the root's tag.
    this.rootLayout.setTag(null);
    // Stores this binding on the content view under the data binding tag key.
    content.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Schedules the first pass once every field is assigned.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Only zero versus nonzero is ever checked.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so no change can trigger a rebind.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // Nothing is bound; the flags are cleared so hasPendingBindings turns false.
        mDirtyFlags = 0;
    }
  }

    @androidx.annotation.NonNull
    public static ScheduleScreenBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates the layout via DataBindingUtil and returns the binding typed as this class.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.evnevo.familykeeper.parentalcontrol.parents.R.layout.fragment_screen_time_schedules, root, attachToRoot);
    }
}
