/*
 * Binds a password layout: a ConstraintLayout root that holds a password edit view, a segmented
 * strength bar and a strength hint text. The constructor maps the view tree into a four-slot array
 * through the static id table and passes the views to the base in its parameter order, not array
 * order. It then clears the root's tag and stores this binding on the root. No variables are
 * accepted, so a rebind only clears the pending flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevo.familykeeper.ui.custom.CustomErrorPasswordEditTextView;
import com.evnevo.familykeeper.ui.custom.SegmentedProgressBar;
import app.resources.IdRes;

public final class PasswordFieldBinding extends PasswordFieldBindingBase {

  public static final SparseIntArray sViewsWithIds;

  public long dirtyFlags = -1;

  static {
    // Slots 1 to 3 hold the edit view, the progress bar and the hint, and slot 0 holds the root,
    // which is why mapBindings is given a size of 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdRes.cvPassword, 1);
    sViewsWithIds.put(IdRes.progressBar, 2);
    sViewsWithIds.put(IdRes.tvPassWordStrengthHint, 3);
  }

  public PasswordFieldBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  // bindings holds the layout root at index 0 and the views with ids after it
  private PasswordFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (CustomErrorPasswordEditTextView) bindings[1], (ConstraintLayout) bindings[0], (SegmentedProgressBar) bindings[2], (AppCompatTextView) bindings[3]);
    this.constraintRoot.setTag((Object) null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0L;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    }
    this.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object sender, int fieldId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
