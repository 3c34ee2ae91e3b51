/*
 * Maps a two-slot layout, a ConstraintLayout root and a Chip, onto RootLayoutBinding, passing slot
 * 0 up as the root field. The chip is cast only to verify its type. The binding holds no
 * variables, so the rebind scheduled at the end of construction just sets mDirtyFlags back to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.chip.Chip;
import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class KeywordChipAltBinding extends RootLayoutBinding {
  /**
   * A single id maps to slot 1; slot 0 is the root, so the array size passed below is 2.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.chpKeyWord, 1);
  }

  public long mDirtyFlags = -1L;

  public KeywordChipAltBinding(DataBindingComponent bindingComponent, View content) {
    // The slot array is made inside the this(...) call so that slot 0 can be handed to super.
    this(bindingComponent, content, mapBindings(bindingComponent, content, 2, null, viewIdMap));
  }

  private KeywordChipAltBinding(DataBindingComponent bindingComponent, View content,
      Object[] bindingsArr) {
    // Slot 0 must be the ConstraintLayout root, or this cast throws during construction.
    super(bindingComponent, content, ((ConstraintLayout) bindingsArr[0]));
    // views without a field are still type-checked
    Chip keywordChip = (Chip) bindingsArr[1];
    // Uses the base-class field that super just set, which is the same object as slot 0.
    this.rootLayout.setTag(null);
    // Makes the binding retrievable from the content view through the data binding tag key.
    content.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Any nonzero value means a rebind is pending.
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
    // With no observed fields, nothing here can ask for a rebind.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // No expressions are bound, so the pass only clears the flags.
        mDirtyFlags = 0;
    }
  }
}
