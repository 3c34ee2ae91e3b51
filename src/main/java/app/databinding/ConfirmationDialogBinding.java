/*
 * Connects a seven-slot dialog view tree (an icon, two texts, a text input and two buttons under a
 * card root) to the fields of FormBaseBinding. The public constructor fills the slot array with
 * mapBindings and viewIdMap, and the private one hands six slots to the base class. The final
 * invalidateAll schedules a first rebind, which only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.evnevo.familykeeper.parentalcontrol.parents.R;
import com.evnevo.familykeeper.ui.custom.CustomErrorEditTextView;
import com.evnevo.familykeeper.ui.custom.LoadingMaterialButton;

public final class ConfirmationDialogBinding extends FormBaseBinding {
  /**
   * Six view ids take slots 1 to 6, and slot 0 holds the MaterialCardView root, giving the 7 slots
   * passed to mapBindings.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.ivIcon, 1);
    viewIdMap.put(R.id.tvTitle, 2);
    viewIdMap.put(R.id.tvDescription, 3);
    viewIdMap.put(R.id.etConfirmation, 4);
    viewIdMap.put(R.id.btnConfirmation, 5);
    viewIdMap.put(R.id.btnCancel, 6);
  }

  public long mDirtyFlags = -1L;

  public ConfirmationDialogBinding(DataBindingComponent bindingComponent, View content) {
    this(bindingComponent, content, mapBindings(bindingComponent, content, 7, null, viewIdMap));
  }

  private ConfirmationDialogBinding(DataBindingComponent bindingComponent, View content,
      Object[] bindingsArr) {
    // The base-class arguments are not in slot order: slot 6 comes first, then slots 5, 4, 1, 3
    // and 2. Any change to viewIdMap must be matched by changes to these indexes.
    super(bindingComponent, content, ((MaterialButton) bindingsArr[6]),
        ((LoadingMaterialButton) bindingsArr[5]),
        ((CustomErrorEditTextView) bindingsArr[4]),
        ((AppCompatImageView) bindingsArr[1]),
        ((MaterialTextView) bindingsArr[3]),
        ((MaterialTextView) bindingsArr[2]));
    ((MaterialCardView) bindingsArr[0]).setTag(null);
    // Registers this binding on the content view under the data binding tag key.
    content.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Called after all fields are set, so a binding never has its first rebind scheduled before it
    // is fully built.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Any nonzero value means a rebind is pending. Nothing here tells the bits apart.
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
    // No field observers exist, so a change reported here never triggers a rebind.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // There is nothing to bind; resetting the flags is all this pass does.
        mDirtyFlags = 0;
    }
  }
}
