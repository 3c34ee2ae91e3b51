/*
 * Connects a six-slot card layout to CouponBaseBinding. mapBindings uses viewIdMap to place five
 * view ids in slots 1 to 5. The private constructor hands slots 5, 4 and 2 to the base fields and
 * casts slots 1 and 3 only to check their types. It then tags the content view with this binding
 * and schedules a rebind that has nothing to evaluate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;
import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class CouponBinding extends CouponBaseBinding {
  /**
   * Five ids plus the root in slot 0 make up the 6 slots requested by the public constructor.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.ivCoupon, 1);
    viewIdMap.put(R.id.ivXBtn, 2);
    viewIdMap.put(R.id.tvCouponTitle, 3);
    viewIdMap.put(R.id.etCoupon, 4);
    viewIdMap.put(R.id.btnApply, 5);
  }

  /**
   * Starts nonzero, so the binding reports pending work until executeBindings runs for the first
   * time.
   */
  public long mDirtyFlags = -1L;

  public CouponBinding(DataBindingComponent bindingComponent, View content) {
    // Built inside the this(...) call because the array must exist before super runs, and Java
    // allows nothing before that call.
    this(bindingComponent, content, mapBindings(bindingComponent, content, 6, null, viewIdMap));
  }

  private CouponBinding(DataBindingComponent bindingComponent, View content,
      Object[] bindingsArr) {
    // Slots 5, 4 and 2 become btnApply, etCoupon and ivXBtn.
    super(bindingComponent, content, ((com.evnevo.familykeeper.ui.custom.LoadingMaterialButton) bindingsArr[5]),
        ((com.evnevo.familykeeper.ui.custom.CustomErrorEditTextView) bindingsArr[4]),
        ((androidx.appcompat.widget.AppCompatImageView) bindingsArr[2])
        );
    // views without a field are still type-checked
    AppCompatImageView couponIcon = (AppCompatImageView) bindingsArr[1];
    // A slot whose view has a different type makes construction fail with ClassCastException.
    MaterialTextView couponTitle = (MaterialTextView) bindingsArr[3];
    ((CardView) bindingsArr[0]).setTag(null);
    // Lets the binding be found again from the content view through the data binding tag key.
    content.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Marks the binding dirty and schedules its first pass after every field has been assigned.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Only nonzero matters, since no bit is read afterwards.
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
    // Returning false means a field change never requests a rebind.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // No expressions exist, so clearing the flags completes the pass.
        mDirtyFlags = 0;
    }
  }
}
