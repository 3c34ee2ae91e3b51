/*
 * Binds the login screen layout. mapBindings fills a fourteen-slot array: slot 0 is a
 * CoordinatorLayout root and slots 1 to 13 hold texts, an image, two guidelines, email and
 * password inputs, and the login, two sign-in, sign-up and forgot-password buttons. The private
 * constructor casts each slot to its view type, clears slot 0's tag, registers the binding on the
 * root and marks it dirty. SimpleLayoutBinding receives only the root. No variables or observable
 * fields are bound, so executeBindings only resets mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevo.familykeeper.parentalcontrol.parents.R;
import com.evnevo.familykeeper.ui.custom.CustomErrorEditTextView;
import com.evnevo.familykeeper.ui.custom.CustomErrorPasswordEditTextView;
import com.evnevo.familykeeper.ui.custom.LoadingMaterialButton;
import com.evnevo.familykeeper.ui.custom.UnderLineButtonView;

public final class LoginBinding extends SimpleLayoutBinding {
  /**
   * Thirteen ids in slots 1 to 13. Adding an id needs a new slot number and a matching array size
   * in the mapBindings call.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvOr, 1);
    sViewsWithIds.put(R.id.tvDontHaveAndAccount, 2);
    sViewsWithIds.put(R.id.ivHeaderImage, 3);
    sViewsWithIds.put(R.id.tvWelcome, 4);
    sViewsWithIds.put(R.id.glLeft, 5);
    sViewsWithIds.put(R.id.glRight, 6);
    sViewsWithIds.put(R.id.cvEmail, 7);
    sViewsWithIds.put(R.id.cvPassword, 8);
    sViewsWithIds.put(R.id.btnLogin, 9);
    sViewsWithIds.put(R.id.btnSignInWithGoogle, 10);
    sViewsWithIds.put(R.id.btnSignInWithFacebook, 11);
    sViewsWithIds.put(R.id.btnSignUp, 12);
    sViewsWithIds.put(R.id.btnForgotPassword, 13);
  }

  public long mDirtyFlags = -1L;

  public LoginBinding(DataBindingComponent bindingComponent, View root) {
    // The size 14 is one more than the highest slot, 13, because slot 0 holds the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }

  private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    // Views that are not handed to the base class are still type-checked.
    UnderLineButtonView forgotPasswordButton = (UnderLineButtonView) bindings[13];
    LoadingMaterialButton loginButton = (LoadingMaterialButton) bindings[9];
    LoadingMaterialButton facebookButton = (LoadingMaterialButton) bindings[11];
    LoadingMaterialButton googleButton = (LoadingMaterialButton) bindings[10];
    UnderLineButtonView signUpButton = (UnderLineButtonView) bindings[12];
    CustomErrorEditTextView emailInput = (CustomErrorEditTextView) bindings[7];
    CustomErrorPasswordEditTextView passwordInput = (CustomErrorPasswordEditTextView) bindings[8];
    Guideline leftGuideline = (Guideline) bindings[5];
    Guideline rightGuideline = (Guideline) bindings[6];
    AppCompatImageView headerImage = (AppCompatImageView) bindings[3];
    TextView noAccountText = (TextView) bindings[2];
    TextView orText = (TextView) bindings[1];
    AppCompatTextView welcomeText = (AppCompatTextView) bindings[4];
    ((CoordinatorLayout) bindings[0]).setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  // Marks everything dirty and requests a rebind.
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Uses 2 where the other bindings here use 1. Since the code only ever checks whether
        // mDirtyFlags is nonzero, both values have the same effect.
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  // Reports whether bindings are still pending.
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            // True for any nonzero value, including the initial -1 and the 2 set by invalidateAll.
            return true;
        }
    }
    return false;
  }

  // No observable fields are bound here.
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // Clears the dirty flags.
  @Override
  public final void executeBindings() {
    synchronized(this) {
      // After this reset, hasPendingBindings returns false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
