/*
 * Exposes the message text and the action label of custom_snackbar, under the field names
 * messageView and actionButton for the ids txt_message and tvActionLbl. SnackbarUtils.show builds
 * a BindingSnackbar on this layout, writes the message and label text into these fields and puts
 * the close handler on actionButton. The binding itself only maps three slots and resets a dirty
 * flag on rebind.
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
 * Binding of custom_snackbar: a message and an action label.
 */
public class SnackbarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView messageView;

  @NonNull
  public final android.widget.TextView actionButton;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.txt_message, 1);
    // tvActionLbl fills slot 2, which is read into actionButton; txt_message fills slot 1 for
    // messageView.
    sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.tvActionLbl, 2);
  }

  /**
   * -1 means pending until the first executeBindings.
   */
  private long mDirtyFlags = -1;

  public SnackbarLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private SnackbarLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.messageView = (android.widget.TextView) bindings[1];
    // The view must be a TextView in the layout, or this cast throws at construction.
    this.actionButton = (android.widget.TextView) bindings[2];
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Makes this binding the root's tag, so bind on the root returns this instance.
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
      // Nothing is bound; clearing the flag under the lock is all a rebind does.
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static SnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.evnevo.familykeeper.parentalcontrol.parents.R.layout.custom_snackbar, root, attachToRoot);
  }

  @NonNull
  public static SnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarLayoutBinding bind(@NonNull View view) {
    // The view must be a custom_snackbar root; if it already carries a binding, that binding is
    // returned.
    return DataBindingUtil.bind(view);
  }
}
