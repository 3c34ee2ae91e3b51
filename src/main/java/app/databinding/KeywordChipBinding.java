package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import com.evnevo.familykeeper.parentalcontrol.parents.R;
import w0.a_2;

public final class KeywordChipBinding extends RootLayoutBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only one id slot; the chip in slot 1 is not passed on, and slot 0 becomes rootLayout.
    sViewsWithIds.put(R.id.chpKeyWord, 1);
  }

  public KeywordChipBinding(final f_2 bindingComponent,
      @NonNull final View root) {
    // 2 covers slots 0 and 1.
    this(bindingComponent, root, ViewDataBinding.w(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private KeywordChipBinding(final f_2 bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root
        , (ConstraintLayout) bindings[0]
        );
    this.rootLayout.setTag(null);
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
