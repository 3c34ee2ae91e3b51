/*
 * Binds the layout whose ids include ivCrossOS and btnReceiveEmail. mapBindings fills six slots
 * from the five-entry id table, and the constructor passes the button in slot 5 and the close
 * image in slot 1 to the superclass. setLabel ignores its argument and setVariable rejects every
 * id, so the dirty flag is the only state. invalidateAll sets it to 0x2 and requests a rebind, and
 * executeBindings resets it to zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class CrossOsEmailBinding extends ImageButtonBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivClose, 1);
    sViewsWithIds.put(R.id.ivCrossOS, 2);
    sViewsWithIds.put(R.id.tvCrossOSTitle, 3);
    sViewsWithIds.put(R.id.tvCrossOSSubTitle, 4);
    sViewsWithIds.put(R.id.btnReceiveEmail, 5);
  }

  public CrossOsEmailBinding(final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private CrossOsEmailBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root
        , (MaterialButton) bindings[5]
        , (AppCompatImageView) bindings[1]
        );
    ((CardView) bindings[0]).setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  /**
   * The body is empty, so a label passed here is not stored and neither marks the binding dirty
   * nor triggers a rebind.
   */
  @Override
  public final void setLabel(
      @Nullable String label) {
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
        // Any non-zero value makes hasPendingBindings return true until executeBindings clears it.
        this.dirtyFlags = 0x2L;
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
