/*
 * Declares the view fields of the plan picker binding and fills each of them from a constructor
 * argument. The count 0 passed to ViewDataBinding means no observed fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.evnevo.familykeeper.parent.ui.custom.IxviRixCardView;

/**
 * Base for the plan picker screen: two plan cards, a progress frame, the header, background and
 * trial images, and the coupon, error, trial, terms and access texts. Every view field is set once.
 */
public abstract class IxviRixBinding extends ViewDataBinding {

    /**
     * Set to 0 by the static initializer below and final after that.
     */
    public static final int DEFAULT_VALUE;
    public final MaterialButton btnSelectPlan;
    public final ConstraintLayout clContainer;
    public final IxviRixCardView cvPriceFirstItem;
    public final IxviRixCardView cvPriceSecondItem;
    public final FrameLayout flProgress;
    public final AppCompatImageView ivBackgroundImage;
    public final AppCompatImageView ivHeaderImage;
    public final AppCompatImageView ivTrialImage;
    public final MaterialTextView tvCoupon;
    public final MaterialTextView tvCouponHeader;
    public final MaterialTextView tvError;
    public final MaterialTextView tvFreeTrial;
    public final MaterialTextView tvTerms;
    public final MaterialTextView tvUnlimitedAccess;

    static {
        DEFAULT_VALUE = 0;
    }
    
    /**
     * Arguments are assigned by position, not by name. titleText becomes tvCoupon, priceText
     * becomes tvCouponHeader, periodText becomes tvError, and featureOne to featureThree become
     * tvFreeTrial, tvTerms and tvUnlimitedAccess. Callers must pass the views in field order,
     * whatever the parameter names suggest.
     */
    public IxviRixBinding(final Object o, final View view, final MaterialButton button, final ConstraintLayout container, final IxviRixCardView planCardMonthly, final IxviRixCardView planCardYearly, final FrameLayout progressFrame, final AppCompatImageView iconOne, final AppCompatImageView iconTwo, final AppCompatImageView iconThree, final MaterialTextView titleText, final MaterialTextView priceText, final MaterialTextView periodText, final MaterialTextView featureOne, final MaterialTextView featureTwo, final MaterialTextView featureThree) {
        super(o, view, 0);
        this.btnSelectPlan = button;
        this.clContainer = container;
        // planCardMonthly and planCardYearly fill the first and second price cards, in that order.
        this.cvPriceFirstItem = planCardMonthly;
        this.cvPriceSecondItem = planCardYearly;
        this.flProgress = progressFrame;
        // The three image arguments fill the background, header and trial images, in that order.
        this.ivBackgroundImage = iconOne;
        this.ivHeaderImage = iconTwo;
        this.ivTrialImage = iconThree;
        this.tvCoupon = titleText;
        this.tvCouponHeader = priceText;
        this.tvError = periodText;
        this.tvFreeTrial = featureOne;
        this.tvTerms = featureTwo;
        this.tvUnlimitedAccess = featureThree;
    }
}
