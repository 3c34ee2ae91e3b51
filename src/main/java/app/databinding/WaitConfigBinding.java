/*
 * Connects a four-slot layout with a CoordinatorLayout root to ProgressBaseBinding. The private
 * constructor passes a button (slot 3), a circular progress indicator (slot 1) and a text view
 * (slot 2) to the base class. Like the other bindings here, it tags the content view, marks itself
 * dirty and schedules a pass that only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class WaitConfigBinding extends ProgressBaseBinding {
  /**
   * Three ids take slots 1 to 3, and the root takes slot 0, for the 4 slots requested below.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.pbWaitConfig, 1);
    viewIdMap.put(R.id.tvWaitConfig, 2);
    viewIdMap.put(R.id.btnRetry, 3);
  }

  public long mDirtyFlags = -1L;

  public WaitConfigBinding(DataBindingComponent bindingComponent, View content) {
    // The slot array is made inside the this(...) call, because Java allows no statement before
    // super.
    this(bindingComponent, content, mapBindings(bindingComponent, content, 4, null, viewIdMap));
  }

  private WaitConfigBinding(DataBindingComponent bindingComponent, View content,
      Object[] bindingsArr) {
    // Arguments are passed in the order button, progress indicator, text, which is slot order 3,
    // 1, 2.
    super(bindingComponent, content, ((com.google.android.material.button.MaterialButton) bindingsArr[3]),
        ((com.google.android.material.progressindicator.CircularProgressIndicator) bindingsArr[1]),
        ((android.widget.TextView) bindingsArr[2])
        );
    ((CoordinatorLayout) bindingsArr[0]).setTag(null);
    // Stores this binding on the content view under the data binding tag key.
    content.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Called last so the first rebind is scheduled only after construction completes.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Only nonzero is tested, so the particular bit does not matter.
        mDirtyFlags = 0x2L;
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
    // No observable fields, so this never requests a rebind.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // Clearing the flags is all this pass does.
        mDirtyFlags = 0;
    }
  }

    @Override
    public final void updateViewState() {
    }
}
