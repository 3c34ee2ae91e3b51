/*
 * Maps the QA device screen's six views into final fields and binds no data. It has no variables
 * and observes nothing, so setVariable turns down every id and executeBindings only clears the
 * dirty flag. Callers get an instance through inflate or bind and then work with the views
 * directly.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_qa_device, the QA device screen.
 */
public class ActivityLorneFenBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.checkbox.MaterialCheckBox checkBox;

  @NonNull
  public final com.google.android.material.checkbox.MaterialCheckBox cbQaTimeSyncDisabled;

  @NonNull
  public final androidx.appcompat.widget.AppCompatSpinner countrySpinner;

  @NonNull
  public final com.google.android.material.button.MaterialButton btQaLogs;

  @NonNull
  public final com.google.android.material.button.MaterialButton openDateSettingsButton;

  /** The device, account and subscription details the screen lists. */
  @NonNull
  public final com.google.android.material.textview.MaterialTextView description;

  /**
   * Field names differ from the ids they are found by: checkBox is cbLorneFenMark, countrySpinner
   * is spQaRegion, openDateSettingsButton is btnOpenSettings and description is tvDetails.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.cbLorneFenMark, 1);
    sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.cbQaTimeSyncDisabled, 2);
    sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.spQaRegion, 3);
    sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.btQaLogs, 4);
    sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.btnOpenSettings, 5);
    sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.tvDetails, 6);
  }

  private long mDirtyFlags = -1;

  public ActivityLorneFenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: index 0 for the root and one for each of the six ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ActivityLorneFenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.checkBox = (com.google.android.material.checkbox.MaterialCheckBox) bindings[1];
    this.cbQaTimeSyncDisabled = (com.google.android.material.checkbox.MaterialCheckBox) bindings[2];
    this.countrySpinner = (androidx.appcompat.widget.AppCompatSpinner) bindings[3];
    this.btQaLogs = (com.google.android.material.button.MaterialButton) bindings[4];
    this.openDateSettingsButton = (com.google.android.material.button.MaterialButton) bindings[5];
    this.description = (com.google.android.material.textview.MaterialTextView) bindings[6];
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    // The root's layout tag is cleared once mapping is done, and setRootTag stores this binding on
    // the root so DataBindingUtil.bind can find it again.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single bit; with nothing bound, it only marks that a pass is pending.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returning false tells callers such as DataBindingUtil that the id is not a variable of this
    // layout.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to bind; clearing the flag makes hasPendingBindings report false after the
    // pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static ActivityLorneFenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.evnevo.familykeeper.parentalcontrol.parents.R.layout.activity_qa_device, root, attachToRoot);
  }

  @NonNull
  public static ActivityLorneFenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated unattached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLorneFenBinding bind(@NonNull View view) {
    // Returns the binding already stored on view if there is one, otherwise creates one; view must
    // be the root of activity_qa_device.
    return DataBindingUtil.bind(view);
  }
}
