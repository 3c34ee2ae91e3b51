/*
 * Binds the add-place layout to an eight-slot array of views. The public constructor has
 * mapBindings walk the root view and fill the array. The private constructor casts each slot to
 * its view type, clears slot 0's tag, registers the binding on the root and marks it dirty. No
 * variables or observable fields are bound, so setVariable always returns false and
 * executeBindings only resets mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class AddPlaceBinding extends SimpleLayoutBinding {
  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids use slots
   * 1 to 7 and the size passed to mapBindings is 8.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.viewDashedLineTop, 1);
    sViewsWithIds.put(R.id.ivPoint, 2);
    sViewsWithIds.put(R.id.viewDashedLine, 3);
    sViewsWithIds.put(R.id.layoutPotentialGeofence, 4);
    sViewsWithIds.put(R.id.tvAddress, 5);
    sViewsWithIds.put(R.id.tvTime, 6);
    sViewsWithIds.put(R.id.btnAddPlace, 7);
  }

  /**
   * Starts with every bit set, so the binding reports pending work even before invalidateAll runs.
   * Only zero versus nonzero is ever tested.
   */
  public long mDirtyFlags = -1L;

  public AddPlaceBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private AddPlaceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    // Views that are not handed to the base class are still type-checked.
    MaterialButton addPlaceButton = (MaterialButton) bindings[7];
    ImageView pointImage = (ImageView) bindings[2];
    ConstraintLayout potentialGeofenceLayout = (ConstraintLayout) bindings[4];
    AppCompatTextView addressText = (AppCompatTextView) bindings[5];
    AppCompatTextView timeText = (AppCompatTextView) bindings[6];
    View dashedLine = (View) bindings[3];
    View dashedLineTop = (View) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stores this binding on the root under the library's dataBinding key, which is how
    // DataBindingUtil.getBinding finds it later.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  // Marks everything dirty and requests a rebind.
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    // Runs outside the lock. requestRebind schedules executeBindings rather than running it
    // inline.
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
