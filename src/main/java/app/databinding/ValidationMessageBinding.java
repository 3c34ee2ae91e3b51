/*
 * Connects a three-slot card layout, with an image in slot 1 and a text in slot 2, to
 * ValidationMessageBaseBinding. It implements setValidationMessage by storing the string in the
 * inherited field. Construction tags the content view with this binding and schedules a rebind,
 * whose executeBindings only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class ValidationMessageBinding extends ValidationMessageBaseBinding {
  /**
   * Two ids fill slots 1 and 2, and the CardView root holds slot 0, for 3 slots.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.ivLoadingAnim, 1);
    viewIdMap.put(R.id.tvValidationMessage, 2);
  }

  public long mDirtyFlags = -1L;

  public ValidationMessageBinding(DataBindingComponent bindingComponent, View content) {
    // The slot array is built within the this(...) call so that it can feed super.
    this(bindingComponent, content, mapBindings(bindingComponent, content, 3, null, viewIdMap));
  }

  private ValidationMessageBinding(DataBindingComponent bindingComponent, View content,
      Object[] bindingsArr) {
    // Slot 1 becomes loadingIcon and slot 2 becomes messageText; a different view type throws
    // during construction.
    super(bindingComponent, content, ((androidx.appcompat.widget.AppCompatImageView) bindingsArr[1]),
        ((com.google.android.material.textview.MaterialTextView) bindingsArr[2]));
    ((CardView) bindingsArr[0]).setTag(null);
    // Lets the binding be retrieved from the content view through the data binding tag key.
    content.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Runs last, after all fields are assigned.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Any nonzero value means a pending rebind.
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
    // Returns false because no fields are observed.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // Resetting the flags is the entire pass.
        mDirtyFlags = 0;
    }
  }

  @Override
  public final void setValidationMessage(@Nullable String validationMessage) {
    this.validationMessage = validationMessage;
  }
}
