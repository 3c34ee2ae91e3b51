/*
 * Binds a layout whose only mapped view is its MaterialCardView root, which mapBindings returns at
 * index 0 of a one-slot array with no id table. The constructor passes that root to the base,
 * clears its tag and tags the root with this binding. The flag methods only record whether a
 * rebind is pending, because no variables exist.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;


public final class CardBinding extends CardBindingBase {

  public long dirtyFlags = -1;

  public CardBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, (MaterialCardView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
    ((MaterialCardView) this.rootGroup).setTag((Object) null);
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
