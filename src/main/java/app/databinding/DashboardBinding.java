/*
 * Declares the view references and the view-model slot for a screen with a header, a pager, a
 * list, a bottom bar and two included bindings. The constructor only stores views that have
 * already been found. Subclasses implement setViewModel and refresh. The count passed to the
 * superclass tracks two local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.bottomsheet.BottomSheetBinding;
import app.databinding2.SpinnerBindingBase;
import app.di.ParentSessionViewModel;

import com.google.android.material.button.MaterialButton;
import com.evnevo.familykeeper.ui.custom.BatteryStatusView;
import com.evnevo.familykeeper.ui.custom.CustomRecyclerView;
import com.evnevo.familykeeper.ui.custom.TrialView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public abstract class DashboardBinding extends ViewDataBinding {

    public final AppCompatTextView titleText;

    public final BatteryStatusView batteryStatusView;

    public final ConstraintLayout headerLayout;

    public final LinearLayout bottomBar;

    public final DotsIndicator dotsIndicator;

    public final NestedScrollView scrollView;

    public final BottomSheetBinding trialBinding;

    public final AppCompatImageView rightIcon;

    public final SpinnerBindingBase includedLoading;

    /**
     * Unlike the views this field is not final, and the constructor never sets it, so it stays
     * null until it is assigned later.
     */
    public ParentSessionViewModel viewModel;

    public final AppCompatImageView leftIcon;

    public final MaterialButton actionButton;

    public final TextView statusText;

    public final ConstraintLayout contentLayout;

    public final SwipeRefreshLayout refreshLayout;

    public final CustomRecyclerView recyclerView;

    public static final int sNoIndex = 0;

    public final ViewPager2 pager;

    /**
     * Parameter and field names differ. addSecondParent becomes trialBinding,
     * buttonNotAlertsSearch becomes actionButton, contentMainLayout becomes headerLayout,
     * contentSubLayout becomes contentLayout, flBottom becomes bottomBar and tvAlertHelper becomes
     * statusText. ivRightIcon comes before leftIcon in the argument list.
     */
    public DashboardBinding(Object bindingComponent, View root, BatteryStatusView batteryStatusView, BottomSheetBinding addSecondParent, MaterialButton buttonNotAlertsSearch, ConstraintLayout contentMainLayout, ConstraintLayout contentSubLayout, LinearLayout flBottom, TrialView trialView, DotsIndicator idi, AppCompatImageView ivRightIcon, AppCompatImageView leftIcon, SpinnerBindingBase included, NestedScrollView nvScrollAlerts, CustomRecyclerView rvAlerts, SwipeRefreshLayout srl, AppCompatTextView title, TextView tvAlertHelper, ViewPager2 vp) {
        // The 2 sizes the superclass table of observed local fields.
        super(bindingComponent, root, 2);
        this.batteryStatusView = batteryStatusView;
        this.trialBinding = addSecondParent;
        this.actionButton = buttonNotAlertsSearch;
        this.headerLayout = contentMainLayout;
        this.contentLayout = contentSubLayout;
        this.bottomBar = flBottom;
        this.trialView = trialView;
        this.dotsIndicator = idi;
        this.leftIcon = leftIcon;
        this.rightIcon = ivRightIcon;
        this.includedLoading = included;
        this.scrollView = nvScrollAlerts;
        this.recyclerView = rvAlerts;
        this.refreshLayout = srl;
        this.titleText = title;
        this.statusText = tvAlertHelper;
        this.pager = vp;
    }

    public abstract void setViewModel(ParentSessionViewModel viewModel);

    /**
     * Declared after the constructor but still assigned in it, as Java requires of every final
     * field.
     */
    public final TrialView trialView;

    public abstract void refresh();
}
