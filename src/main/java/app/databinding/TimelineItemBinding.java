/*
 * Binds a timeline row. mapBindings fills five slots: slot 0 is the ConstraintLayout root, and
 * slots 1 to 4 are a point image, a dashed line view, a name text and a time text. The private
 * constructor passes only the root to PlaceholderBinding, casts the other slots, clears the root
 * tag, registers the binding on the root and marks it dirty. With no variables or observable
 * fields, executeBindings only resets mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class TimelineItemBinding extends PlaceholderBinding {
  /**
   * Four ids in slots 1 to 4, so the mapBindings array size is 5.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivPoint, 1);
    sViewsWithIds.put(R.id.viewDashedLine, 2);
    sViewsWithIds.put(R.id.tvName, 3);
    sViewsWithIds.put(R.id.tvTime, 4);
  }

  public long mDirtyFlags = -1L;

  public TimelineItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private TimelineItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    // Views that are not handed to the base class are still type-checked.
    ImageView pointImage = (ImageView) bindings[1];
    AppCompatTextView nameText = (AppCompatTextView) bindings[3];
    AppCompatTextView timeText = (AppCompatTextView) bindings[4];
    // Cast to plain View, so any view type is accepted in this slot.
    View dashedLine = (View) bindings[2];
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  // Marks everything dirty and requests a rebind.
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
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
        // Returns false for every id, because this binding declares no variables.
        return false;
    }
}
