/*
 * Binds the screen-time fragment layout to ScreenTimeBaseBinding, with the blocking-loading layout
 * as a nested binding. Static tables give mapBindings 23 slots: slot 1 for the included layout and
 * slots 2 to 22 for views found by id. The constructor wires chosen slots into the base fields,
 * then adopts the nested binding. setLifecycleOwner, executeBindings, hasPendingBindings and
 * invalidateAll each act on the nested binding as well as on this binding's own state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.databinding2.SpinnerBindingBase;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.evnevo.familykeeper.parentalcontrol.parents.R;
import com.evnevo.familykeeper.ui.custom.CircularProgressView;

public final class ScreenTimeBinding2 extends ScreenTimeBaseBinding {

  /**
   * The included layout_loading_blocking sits under the view at index 0 and goes into slot 1,
   * which the constructor casts to SpinnerBindingBase.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(23);
  static {
    sIncludes.setIncludes(0, new String[] {"layout_loading_blocking"}, new int[] {1}, new int[] {R.layout.layout_loading_blocking});
  }
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.clNoScreenTimeFeatureUpgrade, 2);
    sViewsWithIds.put(R.id.tvUpgradeFeatureTitle, 3);
    sViewsWithIds.put(R.id.ivUpgradeFeature, 4);
    sViewsWithIds.put(R.id.tvUpgradeFeatureDescription, 5);
    sViewsWithIds.put(R.id.btnUpgradeFeature, 6);
    sViewsWithIds.put(R.id.clNoScreenTimeAccess, 7);
    sViewsWithIds.put(R.id.tvScreenTime1, 8);
    sViewsWithIds.put(R.id.ivScreenTimeLock, 9);
    sViewsWithIds.put(R.id.tvNoScreenTimeAccess, 10);
    sViewsWithIds.put(R.id.btnFixScreenTimeAccess, 11);
    sViewsWithIds.put(R.id.clNoScreenTimeData, 12);
    sViewsWithIds.put(R.id.tvScreenTime2, 13);
    sViewsWithIds.put(R.id.ivScreenTimeNoData, 14);
    sViewsWithIds.put(R.id.tvNoScreenTimeData, 15);
    sViewsWithIds.put(R.id.clScreenTimeData, 16);
    sViewsWithIds.put(R.id.tvScreenTime3, 17);
    sViewsWithIds.put(R.id.cpvTimeSpent, 18);
    sViewsWithIds.put(R.id.tvTimeSpent, 19);
    sViewsWithIds.put(R.id.tvTimeLimit, 20);
    sViewsWithIds.put(R.id.tvTimeSpentTitle, 21);
    sViewsWithIds.put(R.id.lblTimeLimit, 22);
  }

  public ScreenTimeBinding2(final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // Passing sIncludes, not null, lets mapBindings create the nested binding for slot 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  private ScreenTimeBinding2(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Slot mapping: primaryButton is btnFixScreenTimeAccess (11) and secondaryButton is
    // btnUpgradeFeature (6). The four panels, in order, are clNoScreenTimeAccess (7),
    // clNoScreenTimeData (12), clNoScreenTimeFeatureUpgrade (2) and clScreenTimeData (16).
    // titleText is tvTimeLimit (20) and subtitleText is tvTimeSpent (19).
    super(bindingComponent, root
        , (MaterialButton) bindings[11]
        , (MaterialButton) bindings[6]
        , (ConstraintLayout) bindings[7]
        , (ConstraintLayout) bindings[12]
        , (ConstraintLayout) bindings[2]
        , (ConstraintLayout) bindings[16]
        , (CircularProgressView) bindings[18]
        , (MaterialCardView) bindings[0]
        , (SpinnerBindingBase) bindings[1]
        , (TextView) bindings[20]
        , (TextView) bindings[19]
        );
    this.cardView.setTag(null);
    // the included loading layout reports changes to this binding
    ViewDataBinding binding = loadingBinding;
    // The null check skips adoption when slot 1 held no binding.
    if (binding != null) {
      setContainedBinding(binding);
    }
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void setLifecycleOwner(final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
      this.loadingBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0x0L;
    }
    // Runs the nested binding's pending work after this binding's flags are cleared, so both
    // settle in one pass.
    executeBindingsOn(loadingBinding);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // A pending change in the nested layout alone is enough to report pending bindings here.
    if (loadingBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x4 is a different bit from the 0x1 set when the nested binding changes. Either one
        // makes dirtyFlags non-zero for hasPendingBindings.
        this.dirtyFlags = 0x4L;
    }
    loadingBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int index, Object variable, int variableId) {
    switch (index) {
        // Index 0 is the single observed slot reserved by the base constructor's count of 1; the
        // changed object arrives as the nested binding.
        case 0 :
            return loadingBinding_onFieldChange((SpinnerBindingBase) variable, variableId);
        default:
            return false;
    }
  }
  private boolean loadingBinding_onFieldChange(SpinnerBindingBase binding, int fieldId) {
    switch (fieldId) {
      // Field id 0 sets bit 0x1 and returns true to signal that a rebind is needed. Any other
      // field id returns false and leaves the flags untouched.
      case 0: {
        synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
    }
    return false;
  }

  //dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;

    /**
     * Inflates fragment_screen_time through DataBindingUtil, whose generic return is taken as this
     * binding type; root and attachToRoot follow the usual LayoutInflater meaning.
     */
    @androidx.annotation.NonNull
    public static ScreenTimeBinding2 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.evnevo.familykeeper.parentalcontrol.parents.R.layout.fragment_screen_time, root, attachToRoot);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
