package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.evnevo.familykeeper.parentalcontrol.parents.R;
import w0.a_2;

public final class CardDialogBinding extends CardButtonBinding2 {

  /**
   * Slots 1 to 5; btnContinue in slot 5 becomes the button and the unlisted slot 0 the card
   * container.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivDelete, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.tvDescription, 3);
    sViewsWithIds.put(R.id.barrier, 4);
    sViewsWithIds.put(R.id.btnContinue, 5);
  }

  public CardDialogBinding(final f_2 bindingComponent,
      @NonNull final View root) {
    // 6 covers slots 0 to 5 read by the private constructor.
    this(bindingComponent, root, ViewDataBinding.w(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private CardDialogBinding(final f_2 bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root
        , (MaterialButton) bindings[5]
        , (MaterialCardView) bindings[0]
        );
    this.cardContainer.setTag(null);
    root.setTag(a_2.dataBinding, this);
    // Runs after the field initializer, replacing its all-ones flags with 0x1.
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
    // True while any flag bit remains, from construction until e clears it.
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
