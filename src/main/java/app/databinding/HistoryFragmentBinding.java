/*
 * Binds a layout with a header text, an image, a day-range spinner, tabs inside a card, a pager
 * and a list to the HistoryPagerBinding base. The public constructor lets mapBindings fill ten
 * slots. The private one passes eight of them to the base by position and also casts the guideline
 * and filter label. It then clears the root tag, registers itself on the root and marks itself
 * dirty. No variables or observable fields are bound, so executeBindings only resets mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class HistoryFragmentBinding extends HistoryPagerBinding {
  /**
   * Slot number for each mapped id. Slot 0 is the root, so nine ids use slots 1 to 9 and the array
   * has 10 entries.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvHeader, 1);
    sViewsWithIds.put(R.id.ivCross, 2);
    sViewsWithIds.put(R.id.spDaysOfHistory, 3);
    sViewsWithIds.put(R.id.lblFilter, 4);
    sViewsWithIds.put(R.id.viewPager, 5);
    sViewsWithIds.put(R.id.cvTablayout, 6);
    sViewsWithIds.put(R.id.tablayout, 7);
    sViewsWithIds.put(R.id.glVerticle, 8);
    sViewsWithIds.put(R.id.rvKids, 9);
  }

  public long mDirtyFlags = -1L;

  public HistoryFragmentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private HistoryFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 must be a ConstraintLayout because it becomes rootLayout in the base. A view of
    // another type throws ClassCastException here, before any base field is set.
    super(bindingComponent, root, (ConstraintLayout) bindings[0], (MaterialCardView) bindings[6], (AppCompatImageView) bindings[2], (RecyclerView) bindings[9], (AppCompatSpinner) bindings[3], (TabLayout) bindings[7], (TextView) bindings[1], (ViewPager2) bindings[5]);
    // Views that are not handed to the base class are still type-checked.
    Guideline verticalGuideline = (Guideline) bindings[8];
    MaterialTextView filterLabel = (MaterialTextView) bindings[4];
    // Arguments are matched by position: slot 6 becomes cvTablayout, 2 imageView, 9 recyclerView, 3
    // spDaysOfHistory, 7 tablayout, 1 tvHeader and 5 pager.
    // This runs after super because rootLayout is only assigned there. It is the same view as slot
    // 0.
    this.rootLayout.setTag(null);
    // Lets DataBindingUtil.getBinding on the root return this binding.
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

    @androidx.annotation.NonNull
    public static HistoryFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The return type is inferred from this method's signature, so the binding the library
        // creates for this layout must be this class, or the call fails with ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.evnevo.familykeeper.parentalcontrol.parents.R.layout.fragment_feature_detail_bottom_sheet, root, attachToRoot);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
