/*
 * Binds a subscriptions screen made of a CoordinatorLayout root, a toolbar and a fragment
 * container, passing the root and toolbar to the toolbar base binding. No variables or observed
 * fields exist, so invalidateAll sets one dirty bit and executeBindings clears it. The screen's
 * content comes from whatever fragment is placed in the container.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class SubscriptionsBinding extends BaseToolbarBinding {

  /**
   * Slots 1 and 2 come from view ids; slot 0, the root, is found by its binding tag.
   */
  public static final SparseIntArray viewIdIndex = new SparseIntArray();

  static {
    viewIdIndex.put(R.id.fVSubscriptions, 1);
    viewIdIndex.put(R.id.toolbar, 2);
  }

  // umbrella field for all the dirty flags
  public long dirtyFlags = -1L;

  public SubscriptionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdIndex));
  }

  private SubscriptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 becomes the base's rootLayout and slot 2 its toolbar.
    super(bindingComponent, root
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
        );
      androidx.fragment.app.FragmentContainerView fVSubscriptions = (androidx.fragment.app.FragmentContainerView) bindings[1];
      // Clears the tag mapBindings used to locate the root.
      this.rootLayout.setTag(null);

    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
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
          if (dirtyFlags != 0) {
            return true;
          }
        }
      return false;
  }

  @Override
  public final void invalidateAll() {
      synchronized (this) {
          dirtyFlags = 0x1L;
      }
      requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so every change callback is declined.
    return false;
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
