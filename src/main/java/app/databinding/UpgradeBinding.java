/*
 * Binds the layout with ivCross, ivIllustration, two texts, btnUpgrade and two guidelines.
 * mapBindings fills an eight-slot array, the button in slot 5 and the image in slot 1 go to
 * UpgradeBaseBinding, and the slot-0 ConstraintLayout only has its plain tag cleared. With no
 * variables, dirtyFlags alone tracks work: invalidateAll sets it to 0x1 and requests a rebind,
 * executeBindings resets it, and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class UpgradeBinding extends UpgradeBaseBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 7; ivCross (1) and btnUpgrade (5) are passed on, and the rest are not.
    sViewsWithIds.put(R.id.ivCross, 1);
    sViewsWithIds.put(R.id.ivIllustration, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.tvDescription, 4);
    sViewsWithIds.put(R.id.btnUpgrade, 5);
    sViewsWithIds.put(R.id.glLeft, 6);
    sViewsWithIds.put(R.id.glRight, 7);
  }

  public UpgradeBinding(final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // The size of 8 is the highest mapped index, 7, plus one; adding an id with a higher slot
    // needs a larger count here.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private UpgradeBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root
        , (MaterialButton) bindings[5]
        , (AppCompatImageView) bindings[1]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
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
    // Every index returns false, so a field change never marks this binding dirty.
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
