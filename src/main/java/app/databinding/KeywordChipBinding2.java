/*
 * Maps the same two-slot shape, a ConstraintLayout root in slot 0 and a Chip in slot 1, but onto
 * RootBaseBinding instead. The root goes to the base class and the chip is only type-checked.
 * invalidateAll at the end of construction schedules a pass that resets the dirty flags and binds
 * nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.chip.Chip;
import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class KeywordChipBinding2 extends RootBaseBinding {
  /**
   * chpKeyWord takes slot 1 and the root takes slot 0, for two slots in total.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.chpKeyWord, 1);
  }

  public long mDirtyFlags = -1L;

  public KeywordChipBinding2(DataBindingComponent bindingComponent, View content) {
    // mapBindings fills the two-slot array before the private constructor runs.
    this(bindingComponent, content, mapBindings(bindingComponent, content, 2, null, viewIdMap));
  }

  private KeywordChipBinding2(DataBindingComponent bindingComponent, View content,
      Object[] bindingsArr) {
    // Throws ClassCastException if the layout's root is not a ConstraintLayout.
    super(bindingComponent, content, ((ConstraintLayout) bindingsArr[0]));
    // views without a field are still type-checked
    Chip keywordChip = (Chip) bindingsArr[1];
    // rootLayout is the slot 0 view that super stored.
    this.rootLayout.setTag(null);
    // Links this binding to the content view under the data binding tag key.
    content.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Nonzero marks a pending rebind; the exact bit is never examined.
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
    // Always false, because no observable fields are registered.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // Clearing the flags is the whole pass; there is nothing to write to the views.
        mDirtyFlags = 0;
    }
  }
}
