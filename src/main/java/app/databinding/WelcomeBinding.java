/*
 * Maps a ten-slot layout with a CoordinatorLayout root onto CoordinatorBinding. Only the root is
 * passed up to the base class. The nine other views (an image, three texts, three buttons and two
 * guidelines) are cast just to check their types and are not kept. Construction clears the root's
 * tag, stores this binding on the content view and schedules a rebind, and executeBindings then
 * only resets mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.evnevo.familykeeper.parentalcontrol.parents.R;
import com.evnevo.familykeeper.ui.custom.LoadingMaterialButton;
import com.evnevo.familykeeper.ui.custom.UnderLineButtonView;

public final class WelcomeBinding extends CoordinatorBinding {
  /**
   * Nine ids fill slots 1 to 9, and slot 0 holds the root, giving 10 slots.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.ivHeaderImage, 1);
    viewIdMap.put(R.id.tvWellComeMessage, 2);
    viewIdMap.put(R.id.tvSignUpMessage, 3);
    viewIdMap.put(R.id.btnSignInWithGoogle, 4);
    viewIdMap.put(R.id.btnSignInWithEmail, 5);
    viewIdMap.put(R.id.tvAlreadyHaveAndAccount, 6);
    viewIdMap.put(R.id.btnLogin, 7);
    viewIdMap.put(R.id.glLeft, 8);
    viewIdMap.put(R.id.glRight, 9);
  }

  public long mDirtyFlags = -1L;

  public WelcomeBinding(DataBindingComponent bindingComponent, View content) {
    // The array is built inside the this(...) call so that slot 0 can reach super.
    this(bindingComponent, content, mapBindings(bindingComponent, content, 10, null, viewIdMap));
  }

  private WelcomeBinding(DataBindingComponent bindingComponent, View content,
      Object[] bindingsArr) {
    // Throws ClassCastException if the root is not a CoordinatorLayout.
    super(bindingComponent, content, ((CoordinatorLayout) bindingsArr[0]));
    // views without a field are still type-checked
    UnderLineButtonView loginButton = (UnderLineButtonView) bindingsArr[7];
    MaterialButton signInWithEmailButton = (MaterialButton) bindingsArr[5];
    LoadingMaterialButton signInWithGoogleButton = (LoadingMaterialButton) bindingsArr[4];
    Guideline leftGuideline = (Guideline) bindingsArr[8];
    Guideline rightGuideline = (Guideline) bindingsArr[9];
    AppCompatImageView headerImage = (AppCompatImageView) bindingsArr[1];
    MaterialTextView alreadyHaveAccountText = (MaterialTextView) bindingsArr[6];
    MaterialTextView signUpMessageText = (MaterialTextView) bindingsArr[3];
    MaterialTextView welcomeMessageText = (MaterialTextView) bindingsArr[2];
    // Clears the tag on the base class's container view.
    this.container.setTag(null);
    // Makes the binding retrievable from the content view through the data binding tag key.
    content.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Comes after every cast, so a type mismatch fails before a rebind is scheduled.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Any nonzero value marks pending work.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        // Checked under the lock that executeBindings also holds when it clears the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because no fields are observed.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // No expressions exist, so the pass ends after resetting the flags.
        mDirtyFlags = 0;
    }
  }
}
