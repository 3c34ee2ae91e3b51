/*
 * Gives the owning view typed access to the label, the ShowHidePasswordInputEditText field and the
 * error text of custom_error_password_edittext_view. The constructor receives a four-slot array
 * from mapBindings (root first, then the ids in sViewsWithIds order), casts the slots into the
 * final fields and marks itself dirty. There are no variables and no observed fields, so a rebind
 * only clears that mark. Any text or error shown comes from code that holds the fields.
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
 * Binding of custom_error_password_edittext_view, the content of CustomErrorPasswordEditTextView.
 */
public class CustomErrorPasswordEditTextViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvLabel;

  @NonNull
  public final com.evnevo.familykeeper.ui.custom.ShowHidePasswordInputEditText etInputPassword;

  @NonNull
  public final android.widget.TextView tvError;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.tvLabel, 1);
    sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.etInputPassword, 2);
    // tvError sits in slot 3; the numbering must match the indexes the constructor reads.
    sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.tvError, 3);
  }

  /**
   * Every bit is set, so hasPendingBindings is true until the first executeBindings.
   */
  private long mDirtyFlags = -1;

  public CustomErrorPasswordEditTextViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots cover the root and the three mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private CustomErrorPasswordEditTextViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.tvLabel = (android.widget.TextView) bindings[1];
    // A view with this id of another type makes the cast throw ClassCastException while the
    // binding is built.
    this.etInputPassword = (com.evnevo.familykeeper.ui.custom.ShowHidePasswordInputEditText) bindings[2];
    this.tvError = (android.widget.TextView) bindings[3];
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Puts this binding on the root as its tag, so a later bind on the same view returns it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // This is the only work of a rebind: reset the flag under the same lock that invalidateAll
      // used.
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static CustomErrorPasswordEditTextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.evnevo.familykeeper.parentalcontrol.parents.R.layout.custom_error_password_edittext_view, root, attachToRoot);
  }

  @NonNull
  public static CustomErrorPasswordEditTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomErrorPasswordEditTextViewBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
