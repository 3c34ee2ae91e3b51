/*
 * Binds a LinearLayout whose two TextViews, found through the static id table, are passed to the
 * base as the English and Hebrew fields. After mapping, the root's tag is cleared and replaced by
 * this binding under the data-binding tag id, then invalidateAll marks a rebind as pending.
 * setVariable and onFieldChange accept nothing, so executeBindings only resets the pending flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.IdRes;

public final class LanguageBinding extends LanguageBindingBase {

  public static final SparseIntArray sViewsWithIds;

  public long dirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 becomes englishText and slot 2 becomes hebrewText in the base constructor call, so
    // the order here decides which view lands in which field.
    sViewsWithIds.put(IdRes.layoutEnglish, 1);
    sViewsWithIds.put(IdRes.layoutHebrew, 2);
  }

  public LanguageBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  // bindings holds the layout root at index 0 and the views with ids after it
  private LanguageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2]);
    ((LinearLayout) bindings[0]).setTag((Object) null);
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
