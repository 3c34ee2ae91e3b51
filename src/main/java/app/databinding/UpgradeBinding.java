package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import com.google.android.material.button.MaterialButton;
import com.evnevo.familykeeper.parentalcontrol.parents.R;
import w0.a_2;

public final class UpgradeBinding extends UpgradeBaseBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 7; ivCross (1) becomes crossImage and btnUpgrade (5) upgradeButton, and the rest
    // are not passed on.
    sViewsWithIds.put(R.id.ivCross, 1);
    sViewsWithIds.put(R.id.ivIllustration, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.tvDescription, 4);
    sViewsWithIds.put(R.id.btnUpgrade, 5);
    sViewsWithIds.put(R.id.glLeft, 6);
    sViewsWithIds.put(R.id.glRight, 7);
  }

  public UpgradeBinding(final f_2 bindingComponent,
      @NonNull final View root) {
    // 8 covers slots 0 to 7.
    this(bindingComponent, root, ViewDataBinding.w(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private UpgradeBinding(final f_2 bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root
        , (MaterialButton) bindings[5]
        , (AppCompatImageView) bindings[1]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Runs after the root ConstraintLayout in slot 0 has its tag cleared.
    root.setTag(a_2.dataBinding, this);
    // Replaces the all-ones flags from the field initializer with 0x1.
    r();
  }

  @Override
  public final void e() {
    synchronized(this) {
        this.dirtyFlags = 0x0L;
    }
  }

  @Override
  public final boolean j() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void r() {
    synchronized(this) {
        this.dirtyFlags = 0x1L;
    }
    z();
  }

  @Override
  public final boolean x(int index, int variableId, Object variable) {
    // No observed fields, so every index returns false.
    switch (index) {
        default:
            return false;
    }
  }

  //dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;
}
