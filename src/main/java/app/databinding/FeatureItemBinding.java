/*
 * Maps a six-slot row layout (two images, two texts and a plain view under a ConstraintLayout
 * root) but keeps none of these views as fields. The private constructor passes no views to
 * FeatureBaseBinding and only casts each slot to confirm its type. After tagging the content view
 * it marks itself dirty and requests a rebind, and executeBindings then just resets the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class FeatureItemBinding extends FeatureBaseBinding {
  /**
   * Five ids fill slots 1 to 5, and slot 0 is the root, matching the count of 6 given to
   * mapBindings.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.ivFeature, 1);
    viewIdMap.put(R.id.tvText, 2);
    viewIdMap.put(R.id.tvTime, 3);
    viewIdMap.put(R.id.ivStatus, 4);
    viewIdMap.put(R.id.view, 5);
  }

  public long mDirtyFlags = -1L;

  public FeatureItemBinding(DataBindingComponent bindingComponent, View content) {
    this(bindingComponent, content, mapBindings(bindingComponent, content, 6, null, viewIdMap));
  }

  private FeatureItemBinding(DataBindingComponent bindingComponent, View content,
      Object[] bindingsArr) {
    // Only the component and the root view go to the base class; no slot is passed up.
    super(bindingComponent, content);
    // views without a field are still type-checked
    ImageView featureIcon = (ImageView) bindingsArr[1];
    ImageView statusIcon = (ImageView) bindingsArr[4];
    AppCompatTextView featureText = (AppCompatTextView) bindingsArr[2];
    AppCompatTextView timeText = (AppCompatTextView) bindingsArr[3];
    // Casting to View accepts any view type for slot 5, so this slot only has to be present.
    View view = (View) bindingsArr[5];
    ((ConstraintLayout) bindingsArr[0]).setTag(null);
    // Stores this binding on the content view under the data binding tag key.
    content.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Comes after the casts, so a type mismatch fails before any rebind is scheduled.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Any nonzero value marks a pending rebind.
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
    // No observable fields are registered here, so this always reports no change.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // Resets the flags; no view is updated because no expressions exist.
        mDirtyFlags = 0;
    }
  }
}
