package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.evnevo.familykeeper.parentalcontrol.parents.R;
import com.evnevo.familykeeper.ui.custom.SegmentedProgressBar;
import com.evnevo.familykeeper.ui.custom.UnderLineButtonView;
import w0.a_2;

public final class IntroBinding2 extends IntroBaseBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 4; slot 0 is not listed and becomes rootLayout.
    sViewsWithIds.put(R.id.pbSegmented, 1);
    sViewsWithIds.put(R.id.vpIntro, 2);
    sViewsWithIds.put(R.id.btnSkip, 3);
    sViewsWithIds.put(R.id.btnNext, 4);
  }

  public IntroBinding2(final f_2 bindingComponent,
      @NonNull final View root) {
    // 5 covers slots 0 to 4.
    this(bindingComponent, root, ViewDataBinding.w(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private IntroBinding2(final f_2 bindingComponent, final View root,
      final Object[] bindings) {
    // Order must match IntroBaseBinding's parameters: slot 4 is next, 3 skip, 0 root, 1 progress,
    // 2 pager. A swap would fail a cast or assign the wrong view.
    super(bindingComponent, root
        , (MaterialButton) bindings[4]
        , (UnderLineButtonView) bindings[3]
        , (ConstraintLayout) bindings[0]
        , (SegmentedProgressBar) bindings[1]
        , (ViewPager2) bindings[2]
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
    switch (index) {
        default:
            return false;
    }
  }

  //dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;
}
