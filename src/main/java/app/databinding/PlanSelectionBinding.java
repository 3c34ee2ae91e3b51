/*
 * Binds the plan-selection layout, which contains an included loading layout. The public
 * constructor has mapBindings fill 21 slots using both sIncludes and sViewsWithIds. The private
 * constructor hands fourteen slots to IxviRixBinding, keeps the included binding from slot 2 in
 * mboundView1 and links it as contained. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each act on this binding and then on mboundView1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.databinding2.SpinnerBindingBase;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.evnevo.familykeeper.parent.ui.custom.IxviRixCardView;
import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class PlanSelectionBinding extends IxviRixBinding {
  /**
   * Declares that the view in slot 1 holds one include, layout_loading_blocking, whose binding is
   * stored in slot 2.
   */
  public static final IncludedLayouts sIncludes;

  /**
   * Ids for slots 3 to 20. Slots 0 to 2 are the root, the include's parent and the included
   * binding, giving 21 entries in all.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new IncludedLayouts(21);
    sIncludes.setIncludes(1, 
            new String[] {"layout_loading_blocking"},
            new int[] {2},
            new int[] {R.layout.layout_loading_blocking});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvError, 3);
    sViewsWithIds.put(R.id.clContainer, 4);
    sViewsWithIds.put(R.id.glLeftImage, 5);
    sViewsWithIds.put(R.id.glRightImage, 6);
    sViewsWithIds.put(R.id.ivHeaderImage, 7);
    sViewsWithIds.put(R.id.ivBackgroundImage, 8);
    sViewsWithIds.put(R.id.tvCouponHeader, 9);
    sViewsWithIds.put(R.id.cvPriceItemContainer, 10);
    sViewsWithIds.put(R.id.cvPriceFirstItem, 11);
    sViewsWithIds.put(R.id.cvPriceSecondItem, 12);
    sViewsWithIds.put(R.id.btnSelectPlan, 13);
    sViewsWithIds.put(R.id.tvCoupon, 14);
    sViewsWithIds.put(R.id.ivTrialImage, 15);
    sViewsWithIds.put(R.id.tvUnlimitedAccess, 16);
    sViewsWithIds.put(R.id.tvFreeTrial, 17);
    sViewsWithIds.put(R.id.tvTerms, 18);
    sViewsWithIds.put(R.id.glLeft, 19);
    sViewsWithIds.put(R.id.glRight, 20);
  }

  public final SpinnerBindingBase mboundView1;

  public long mDirtyFlags = -1L;

  public PlanSelectionBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private PlanSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (MaterialButton) bindings[13], (ConstraintLayout) bindings[4], (IxviRixCardView) bindings[11], (IxviRixCardView) bindings[12], (FrameLayout) bindings[1], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[15], (MaterialTextView) bindings[14], (MaterialTextView) bindings[9], (MaterialTextView) bindings[3], (MaterialTextView) bindings[17], (MaterialTextView) bindings[18], (MaterialTextView) bindings[16]);
    // Views that are not handed to the base class are still type-checked.
    ConstraintLayout priceItemContainer = (ConstraintLayout) bindings[10];
    Guideline leftGuideline = (Guideline) bindings[19];
    Guideline leftImageGuideline = (Guideline) bindings[5];
    Guideline rightGuideline = (Guideline) bindings[20];
    Guideline rightImageGuideline = (Guideline) bindings[6];
    flProgress.setTag(null);
    ((FrameLayout) bindings[0]).setTag(null);
    // Slot 2 is filled by the include entry, so it holds a nested binding rather than a view.
    this.mboundView1 = (SpinnerBindingBase) bindings[2];
    // Links the included loading layout back to this binding.
    if (this.mboundView1 != null) {
      setContainedBinding(this.mboundView1);
    }
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // This call reaches mboundView1.invalidateAll without a null check, so construction requires
    // the include to be present in the layout.
    invalidateAll();
  }

  // Marks everything dirty, including the included layout, and requests a rebind.
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    // Also marks the include dirty, so its views rebind in the same pass this binding schedules.
    mboundView1.invalidateAll();
    requestRebind();
  }

  // Reports whether this binding or the included layout still has pending work.
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the include counts as pending here, so a caller waiting on this binding also
    // waits for the loading layout.
    if (mboundView1.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  // No observable fields are bound here.
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // Passes the lifecycle owner on to the included layout as well.
  @Override
  public final void setLifecycleOwner(LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    // Forwarded so that the include defers and resumes rebinding under the same owner as this
    // binding.
    mboundView1.setLifecycleOwner(owner);
  }

  // Clears the dirty flags and runs the included layout's bindings.
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs the include's pending bindings synchronously inside this pass. The flag is cleared
    // first under the lock, and the include is handled outside it.
    executeBindingsOn(mboundView1);
  }

    @androidx.annotation.NonNull
    public static PlanSelectionBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.evnevo.familykeeper.parentalcontrol.parents.R.layout.fragment_subscriptions, root, attachToRoot);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
