/*
 * Binds a card dialog layout to its views. A static table maps five view ids to slots 1 to 5, and
 * the public constructor has ViewDataBinding.mapBindings fill a six-slot array from the root. The
 * private constructor then hands the button in slot 5 and the card in slot 0 to the superclass. No
 * variables are declared, so the dirty flag is the only state: invalidateAll sets it and requests
 * a rebind, executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class CardDialogBinding extends CardButtonBinding2 {

  /**
   * mapBindings fills slots 1 to 4 (ivDelete, tvTitle, tvDescription, barrier), but the
   * constructor does not pass them on.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivDelete, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.tvDescription, 3);
    sViewsWithIds.put(R.id.barrier, 4);
    sViewsWithIds.put(R.id.btnContinue, 5);
  }

  public CardDialogBinding(final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // The array size of 6 is one more than the highest slot index, 5, so every entry in
    // sViewsWithIds fits.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private CardDialogBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root
        , (MaterialButton) bindings[5]
        , (MaterialCardView) bindings[0]
        );
    this.cardContainer.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0x0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        this.dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int index, Object variable, int variableId) {
    switch (index) {
        default:
            return false;
    }
  }

  //dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
