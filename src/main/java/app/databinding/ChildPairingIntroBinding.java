/*
 * Turns an inflated 14-slot view tree into a binding object for a screen with three icon, title
 * and description steps plus a button. The public constructor calls mapBindings, which uses
 * viewIdMap to put each known view at a fixed slot of an array. The private constructor passes the
 * button and title slots to ButtonTextBaseBinding and only casts the other slots. Construction
 * ends by marking the binding dirty and requesting a rebind. No variables or observable fields
 * feed any view, so executeBindings just clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class ChildPairingIntroBinding extends ButtonTextBaseBinding {
  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so these 13
   * entries plus the root make the 14 slots requested below.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.tvChildPairingIntroTitle, 1);
    viewIdMap.put(R.id.ivCreateProfileStep, 2);
    viewIdMap.put(R.id.tvCreateProfileStepTitle, 3);
    viewIdMap.put(R.id.tvCreateProfileStepDesc, 4);
    viewIdMap.put(R.id.ivInstallPairStep, 5);
    viewIdMap.put(R.id.tvInstallPairStepTitle, 6);
    viewIdMap.put(R.id.tvInstallPairingStepDesc, 7);
    viewIdMap.put(R.id.ivGivePermissionsStep, 8);
    viewIdMap.put(R.id.tvGivePermissionsStepTitle, 9);
    viewIdMap.put(R.id.tvGivePermissionStepDesc, 10);
    viewIdMap.put(R.id.btnContinue, 11);
    viewIdMap.put(R.id.glLeft, 12);
    viewIdMap.put(R.id.glRight, 13);
  }

  /**
   * A nonzero value means a rebind is pending. It starts at -1 (every bit set) and is read and
   * written only while holding this object's lock.
   */
  public long mDirtyFlags = -1L;

  public ChildPairingIntroBinding(DataBindingComponent bindingComponent, View content) {
    // The slot array is built inside the this(...) call because Java allows no statement before
    // it, and the array is needed both for the super arguments and in the body. For example,
    // mapBindings places the view with id btnContinue in slot 11.
    this(bindingComponent, content, mapBindings(bindingComponent, content, 14, null, viewIdMap));
  }

  private ChildPairingIntroBinding(DataBindingComponent bindingComponent, View content,
      Object[] bindingsArr) {
    // Slot 11 becomes the base class's button and slot 1 its title. If the layout's views have
    // other types, these casts throw ClassCastException during construction.
    super(bindingComponent, content, ((com.evnevo.familykeeper.ui.custom.LoadingMaterialButton) bindingsArr[11]),
        ((com.google.android.material.textview.MaterialTextView) bindingsArr[1]));
    // views without a field are still type-checked
    Guideline leftGuideline = (Guideline) bindingsArr[12];
    Guideline rightGuideline = (Guideline) bindingsArr[13];
    AppCompatImageView createProfileStepIcon = (AppCompatImageView) bindingsArr[2];
    AppCompatImageView givePermissionsStepIcon = (AppCompatImageView) bindingsArr[8];
    AppCompatImageView installPairStepIcon = (AppCompatImageView) bindingsArr[5];
    TextView createProfileStepDesc = (TextView) bindingsArr[4];
    TextView createProfileStepTitle = (TextView) bindingsArr[3];
    TextView givePermissionStepDesc = (TextView) bindingsArr[10];
    TextView givePermissionsStepTitle = (TextView) bindingsArr[9];
    TextView installPairStepTitle = (TextView) bindingsArr[6];
    TextView installPairingStepDesc = (TextView) bindingsArr[7];
    ((ConstraintLayout) bindingsArr[0]).setTag(null);
    // Stores this binding on the content view under the data binding tag key, so the binding can
    // be looked up again from that view.
    content.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Runs last, so every field is assigned before the first rebind is scheduled.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Only zero versus nonzero matters here, because executeBindings reads no individual bits;
        // 0x2 and -1 behave the same.
        mDirtyFlags = 0x2L;
    }
    // Schedules executeBindings to run later rather than running it now.
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        // Read under the same lock that executeBindings uses to clear the flags, so a clear from
        // another thread is seen.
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
    // No observable fields are registered, so returning false never asks for a rebind.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // There are no expressions to evaluate; clearing the flags is the whole pass and makes
        // hasPendingBindings return false afterwards.
        mDirtyFlags = 0;
    }
  }

    @androidx.annotation.NonNull
    public static ChildPairingIntroBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates the layout through DataBindingUtil and returns its binding typed as this class.
        // root and attachToRoot have their usual LayoutInflater meaning.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.evnevo.familykeeper.parentalcontrol.parents.R.layout.fragment_child_pairing_guide, root, attachToRoot);
    }
}
