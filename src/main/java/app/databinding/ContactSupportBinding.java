/*
 * Binds the contact-support layout. sViewsWithIds assigns twelve layout ids to slots 1 to 12,
 * mapBindings fills a 13-slot array from the root, and the private constructor passes seven of
 * those views to the superclass. No variables are declared, so executeBindings only clears
 * dirtyFlags. invalidateAll sets the flag before requesting a rebind, and hasPendingBindings
 * returns true exactly while it is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.MaterialToolbar;
import com.evnevo.familykeeper.parentalcontrol.parents.R;
import com.evnevo.familykeeper.ui.custom.CustomErrorEditTextView;
import com.evnevo.familykeeper.ui.custom.LoadingMaterialButton;

public final class ContactSupportBinding extends LoginFormBinding2 {

  /**
   * Slots 1, 2, 8, 9, 10 and 11 are mapped but never handed to the superclass; only slots 3 to 7
   * and 12 are, along with slot 0.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.appbarLayout, 1);
    sViewsWithIds.put(R.id.toolbar_layout, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.cvCategory, 4);
    sViewsWithIds.put(R.id.cvSubCategory, 5);
    sViewsWithIds.put(R.id.cvDescription, 6);
    sViewsWithIds.put(R.id.btnSubmit, 7);
    sViewsWithIds.put(R.id.tvStillNeedHelp, 8);
    sViewsWithIds.put(R.id.btnEmailSupport, 9);
    sViewsWithIds.put(R.id.glLeft, 10);
    sViewsWithIds.put(R.id.glRight, 11);
    sViewsWithIds.put(R.id.tvCharacterCount, 12);
  }

  public ContactSupportBinding(final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }

  private ContactSupportBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    // Argument order decides each field. The superclass receives the submit button (7) and the
    // coordinator (0), then the inputs in the order category (4), description (6), subcategory
    // (5), then the toolbar (3) and the character count text (12). Swapping two casts would swap
    // the fields they fill.
    super(bindingComponent, root
        , (LoadingMaterialButton) bindings[7]
        , (CoordinatorLayout) bindings[0]
        , (CustomErrorEditTextView) bindings[4]
        , (CustomErrorEditTextView) bindings[6]
        , (CustomErrorEditTextView) bindings[5]
        , (MaterialToolbar) bindings[3]
        , (TextView) bindings[12]
        );
    this.coordinatorLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Called last, so the first rebind is requested only after the fields and the root's
    // dataBinding tag are in place.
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
