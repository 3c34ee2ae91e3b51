/*
 * Binds the profile screen by mapping 33 view slots into the base class fields, then copying the
 * name and email from userInfo into two text views on each pass. setUserInfo sets bit 0x1 and
 * invalidateAll sets bit 0x2. executeBindings reads and clears the bits under the lock and updates
 * both views when either bit is set. Nothing inside userInfo is observed, so a change to an
 * already set object shows only after setUserInfo or invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.evnevo.familykeeper.parent.data.responses.UserInfoResponse;
import com.evnevo.familykeeper.parentalcontrol.parents.R;
import com.evnevo.familykeeper.ui.custom.UnderLineButtonView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ProfileBindingImpl extends ProfileBinding {
    /**
     * Views located by id fill slots 3 to 32. Slots 0 to 2 (the root, email and name) are found
     * through their binding tags.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.appbarLayout, 3);
        viewIds.put(R.id.toolbar_layout, 4);
        viewIds.put(R.id.toolbar, 5);
        viewIds.put(R.id.cvProfileInfo, 6);
        viewIds.put(R.id.tvProfileInfo, 7);
        viewIds.put(R.id.lblName, 8);
        viewIds.put(R.id.lblEmail, 9);
        viewIds.put(R.id.btnChangePassword, 10);
        viewIds.put(R.id.cvMyKids, 11);
        viewIds.put(R.id.tvMyKids, 12);
        viewIds.put(R.id.rvMyKids, 13);
        viewIds.put(R.id.cvBackUp, 14);
        viewIds.put(R.id.lblBackUp, 15);
        viewIds.put(R.id.btnCreateBackUp, 16);
        viewIds.put(R.id.cvLanguage, 17);
        viewIds.put(R.id.lblLanguage, 18);
        viewIds.put(R.id.tvLanguage, 19);
        viewIds.put(R.id.cvSubscription, 20);
        viewIds.put(R.id.lblSubscription, 21);
        viewIds.put(R.id.lblPlan, 22);
        viewIds.put(R.id.tvPlan, 23);
        viewIds.put(R.id.lblFreeTrialEnds, 24);
        viewIds.put(R.id.tvFreeTrialEnds, 25);
        viewIds.put(R.id.lblSubsBy, 26);
        viewIds.put(R.id.tvSubscribedBy, 27);
        viewIds.put(R.id.btnCancelSubscription, 28);
        viewIds.put(R.id.lblDeleteAccount, 29);
        viewIds.put(R.id.btnClickHere, 30);
        viewIds.put(R.id.glLeft, 31);
        viewIds.put(R.id.glRight, 32);
    }

    /**
     * Bits: 0x1 means userInfo changed and 0x2 means full rebind. The starting value of -1 is
     * replaced by 0x2 in the constructor's call to invalidateAll.
     */
    public long dirtyFlags = -1;
    /**
     * This layout has no included layouts, so null is passed for them.
     */
    public ProfileBindingImpl(DataBindingComponent bindingComponent, View root) { this(bindingComponent, root, mapBindings(bindingComponent, root, 33, null, viewIds)); }
    private ProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices must follow the base constructor's parameter order. Several mapped slots,
        // such as the app bar, guidelines and labels, are not kept in any field.
        super(bindingComponent, root,
            (UnderLineButtonView) bindings[28]
            , (MaterialButton) bindings[10]
            , (UnderLineButtonView) bindings[30]
            , (MaterialButton) bindings[16]
            , (CoordinatorLayout) bindings[0]
            , (MaterialCardView) bindings[17]
            , (MaterialCardView) bindings[20]
            , (MaterialTextView) bindings[24]
            , (MaterialTextView) bindings[26]
            , (RecyclerView) bindings[13]
            , (MaterialToolbar) bindings[5]
            , (MaterialTextView) bindings[2]
            , (MaterialTextView) bindings[25]
            , (MaterialTextView) bindings[19]
            , (MaterialTextView) bindings[1]
            , (MaterialTextView) bindings[23]
            , (MaterialTextView) bindings[27]
            );
        // Only views that carried binding tags have them cleared.
        this.clRootLayout.setTag(null);
        this.tvName.setTag(null);
        this.tvEmail.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Taking and resetting the bits under the lock means a setUserInfo call made during this
        // pass sets a new bit for a following pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserInfoResponse userInfo = this.userInfo;
        java.lang.String userInfoName = null;
        java.lang.String userInfoEmail = null;

        // The 0x3 mask matches either a new userInfo (0x1) or a full rebind (0x2). When userInfo
        // is null, both locals stay null, so the two text views are set to null text rather than
        // keeping their old values.
        if ((dirtyFlags & 0x3L) != 0) {



                if (userInfo != null) {
                    // read userInfo.name
                    userInfoName = userInfo.getName();
                    // read userInfo.email
                    userInfoEmail = userInfo.getEmail();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvName, userInfoName);
            TextViewBindingAdapter.setText(this.tvEmail, userInfoEmail);
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, since 0x2 alone triggers every update this class makes.
            dirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits are checked, because it has no child binding to ask.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local slots are registered, so no field change ever arrives that needs handling.
        return false;
    }
    @Override
    public final void setUserInfo(UserInfoResponse UserInfo) {
        // The value is stored before the bit is marked, so the requested pass sees the new value.
        this.userInfo = UserInfo;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only the userInfo id is accepted, and any other id returns false. A value that is not a
        // UserInfoResponse fails the cast.
        if (com.evnevo.familykeeper.BR.userInfo == variableId) {
            setUserInfo((UserInfoResponse) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
