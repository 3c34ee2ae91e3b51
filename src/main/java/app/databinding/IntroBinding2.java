/*
 * Binds the layout with ids pbSegmented, vpIntro, btnSkip and btnNext to IntroBaseBinding.
 * mapBindings fills a five-slot array, and the private constructor casts slots 4, 3, 0, 1 and 2
 * into the next button, skip button, root layout, progress bar and pager. No variables exist, so
 * invalidateAll only sets dirtyFlags and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.evnevo.familykeeper.parentalcontrol.parents.R;
import com.evnevo.familykeeper.ui.custom.SegmentedProgressBar;
import com.evnevo.familykeeper.ui.custom.UnderLineButtonView;

public final class IntroBinding2 extends IntroBaseBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.pbSegmented, 1);
    sViewsWithIds.put(R.id.vpIntro, 2);
    sViewsWithIds.put(R.id.btnSkip, 3);
    sViewsWithIds.put(R.id.btnNext, 4);
  }

  public IntroBinding2(final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // Five slots cover index 0, which the constructor uses as rootLayout, plus indexes 1 to 4 from
    // sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private IntroBinding2(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root
        , (MaterialButton) bindings[4]
        , (UnderLineButtonView) bindings[3]
        , (ConstraintLayout) bindings[0]
        , (SegmentedProgressBar) bindings[1]
        , (ViewPager2) bindings[2]
        );
    // Clears the plain tag of the slot-0 view before the binding itself is stored on root under
    // the dataBinding key.
    this.rootLayout.setTag(null);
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
