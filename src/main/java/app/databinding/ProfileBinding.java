/*
 * Holds typed references to the views of a profile screen and one bindable variable, userInfo.
 * ProfileBindingImpl supplies the mapped views and implements setUserInfo. Only the name and email
 * text views take their text from userInfo. The remaining views, such as the kids list, the
 * buttons and the subscription card, are exposed for callers to set up directly. No field is
 * observed, so the base class gets zero local slots.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.evnevo.familykeeper.parent.data.responses.UserInfoResponse;
import com.evnevo.familykeeper.ui.custom.UnderLineButtonView;

public abstract class ProfileBinding extends ViewDataBinding {
    public final UnderLineButtonView btnCancelSubscription;
    public final MaterialButton btnChangePassword;
    public final UnderLineButtonView btnClickHere;
    public final MaterialButton btnCreateBackUp;
    /**
     * This is the layout's root view, held in slot 0 of the mapped array.
     */
    public final CoordinatorLayout clRootLayout;
    public final MaterialCardView cvLanguage;
    public final MaterialCardView cvSubscription;
    public final MaterialTextView lblFreeTrialEnds;
    public final MaterialTextView lblSubsBy;
    public final RecyclerView rvMyKids;
    public final MaterialToolbar toolbar;
    public final MaterialTextView tvName;
    public final MaterialTextView tvFreeTrialEnds;
    public final MaterialTextView tvLanguage;
    public final MaterialTextView tvEmail;
    public final MaterialTextView tvPlan;
    public final MaterialTextView tvSubscribedBy;
    /**
     * Each binding pass reads this field. Assign it through setUserInfo so the change is marked
     * dirty and a rebind is requested.
     */
    public UserInfoResponse userInfo;

    public ProfileBinding(Object _bindingComponent, View _root,
            UnderLineButtonView btnCancelSubscription, MaterialButton btnChangePassword,
            UnderLineButtonView btnClickHere, MaterialButton btnCreateBackUp,
            CoordinatorLayout clRootLayout, MaterialCardView cvLanguage,
            MaterialCardView cvSubscription, MaterialTextView lblFreeTrialEnds,
            MaterialTextView lblSubsBy, RecyclerView rvMyKids, MaterialToolbar toolbar,
            MaterialTextView tvName, MaterialTextView tvFreeTrialEnds, MaterialTextView tvLanguage,
            MaterialTextView tvEmail, MaterialTextView tvPlan, MaterialTextView tvSubscribedBy) {
        super(_bindingComponent, _root, 0);
        this.btnCancelSubscription = btnCancelSubscription;
        this.btnChangePassword = btnChangePassword;
        this.btnClickHere = btnClickHere;
        this.btnCreateBackUp = btnCreateBackUp;
        this.clRootLayout = clRootLayout;
        this.cvLanguage = cvLanguage;
        this.cvSubscription = cvSubscription;
        this.lblFreeTrialEnds = lblFreeTrialEnds;
        this.lblSubsBy = lblSubsBy;
        this.rvMyKids = rvMyKids;
        this.toolbar = toolbar;
        this.tvName = tvName;
        this.tvFreeTrialEnds = tvFreeTrialEnds;
        this.tvLanguage = tvLanguage;
        this.tvEmail = tvEmail;
        this.tvPlan = tvPlan;
        this.tvSubscribedBy = tvSubscribedBy;
    }

    /**
     * Passing null still triggers a rebind, during which the name and email views are given null
     * text.
     */
    public abstract void setUserInfo(UserInfoResponse userInfo);
}
