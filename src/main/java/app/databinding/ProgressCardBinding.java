/*
 * Holds the views of a card with four alternative content layouts, a circular progress view,
 * primary and secondary buttons, four text views and an included loading binding. The constructor
 * only stores them, and the superclass tracks one local field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.databinding2.SpinnerBindingBase;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.evnevo.familykeeper.ui.custom.CircularProgressView;

public abstract class ProgressCardBinding extends ViewDataBinding {

    public final MaterialCardView cardView;

    public final ConstraintLayout firstLayout;

    public final MaterialButton primaryButton;

    public final MaterialButton secondaryButton;

    public final TextView subtitleView;

    public final CircularProgressView progressView;

    public final ConstraintLayout secondLayout;

    public final ConstraintLayout thirdLayout;

    public final ConstraintLayout fourthLayout;

    public final SpinnerBindingBase includedLayout;

    public final TextView descriptionView;

    public final TextView titleView;

    public final TextView footerView;

    public static final int sNoIndex = 0;

    /**
     * Names shift between parameters and fields. root2 becomes cardView, contentEmptyLayout
     * becomes thirdLayout, contentNoInternetLayout becomes fourthLayout, loadingLayout becomes
     * includedLayout, description becomes subtitleView, sectionTitle becomes descriptionView and
     * suggestion becomes footerView. So descriptionView holds the view passed as sectionTitle, not
     * the one passed as description.
     */
    public ProgressCardBinding(Object bindingComponent, View root, MaterialButton buttonPrimary, MaterialButton buttonSecondary, ConstraintLayout contentMainLayout, ConstraintLayout contentSubLayout, ConstraintLayout contentEmptyLayout, ConstraintLayout contentNoInternetLayout, CircularProgressView pbView, MaterialCardView root2, TextView title, SpinnerBindingBase loadingLayout, TextView description, TextView sectionTitle, TextView suggestion) {
        super(bindingComponent, root, 1);
        this.primaryButton = buttonPrimary;
        this.secondaryButton = buttonSecondary;
        this.firstLayout = contentMainLayout;
        this.secondLayout = contentSubLayout;
        this.thirdLayout = contentEmptyLayout;
        this.fourthLayout = contentNoInternetLayout;
        this.progressView = pbView;
        this.cardView = root2;
        this.titleView = title;
        this.includedLayout = loadingLayout;
        this.subtitleView = description;
        this.descriptionView = sectionTitle;
        this.footerView = suggestion;
    }
}
