/*
 * Gives typed access to the title, the message and the two buttons of fragment_dialog_warning,
 * whose root is a MaterialCardView. ActionDialog holds this binding, writes the four texts from
 * its arguments and sets the button listeners, so this class only maps the views. mapBindings
 * collects the root and the four views into five slots and the constructor casts them into fields.
 * The rebind it requests only clears the dirty flag.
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
 * Binding of fragment_dialog_warning: a title, a message and two buttons.
 */
public class FragmentDialogWarningBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvMessage;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnPositive;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnNegative;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.tvTitle, 1);
    sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.tvMessage, 2);
    sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.btnPositive, 3);
    // Slots 1 to 4 are title, message, positive and negative; the constructor reads exactly these
    // indexes.
    sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.btnNegative, 4);
  }

  /**
   * -1 means pending from creation until executeBindings runs.
   */
  private long mDirtyFlags = -1;

  public FragmentDialogWarningBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: the root and four mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private FragmentDialogWarningBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.tvTitle = (android.widget.TextView) bindings[1];
    this.tvMessage = (android.widget.TextView) bindings[2];
    this.btnPositive = (com.google.android.material.button.MaterialButton) bindings[3];
    // The cast throws ClassCastException at construction if the view with this id is not a
    // MaterialButton.
    this.btnNegative = (com.google.android.material.button.MaterialButton) bindings[4];
    ((com.google.android.material.card.MaterialCardView) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // requestRebind defers executeBindings, and the flag set just above is what that pass clears.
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
    // This layout has no variables, so no id is accepted.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static FragmentDialogWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the card root is added to the parent at once.
    return DataBindingUtil.inflate(inflater, com.evnevo.familykeeper.parentalcontrol.parents.R.layout.fragment_dialog_warning, root, attachToRoot);
  }

  @NonNull
  public static FragmentDialogWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogWarningBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
