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
 * Base for the plan picker screen: monthly and yearly plan cards, a progress frame, a title, price
 * and period texts, and three icons and features. Every view field is set once.
 */
public abstract class IxviRixBinding extends ViewDataBinding {

    /**
     * It is assigned in the static block, not at declaration, so it is not a compile-time
     * constant. Users read the field at run time instead of inlining 0.
     */
    public static final int DEFAULT_VALUE;
    public final MaterialButton button;
    public final ConstraintLayout container;
    public final IxviRixCardView planCardMonthly;
    public final IxviRixCardView planCardYearly;
    public final FrameLayout progressFrame;
    public final AppCompatImageView iconOne;
    public final AppCompatImageView iconTwo;
    public final AppCompatImageView iconThree;
    public final MaterialTextView titleText;
    public final MaterialTextView priceText;
    public final MaterialTextView periodText;
    public final MaterialTextView featureOne;
    public final MaterialTextView featureTwo;
    public final MaterialTextView featureThree;

    static {
        DEFAULT_VALUE = 0;
    }
    
    /**
     * Views are taken by position. Many share a type, so passing two in the wrong order still
     * compiles and binds the wrong view.
     */
    public IxviRixBinding(final Object o, final View view, final MaterialButton button, final ConstraintLayout container, final IxviRixCardView planCardMonthly, final IxviRixCardView planCardYearly, final FrameLayout progressFrame, final AppCompatImageView iconOne, final AppCompatImageView iconTwo, final AppCompatImageView iconThree, final MaterialTextView titleText, final MaterialTextView priceText, final MaterialTextView periodText, final MaterialTextView featureOne, final MaterialTextView featureTwo, final MaterialTextView featureThree) {
        super(o, view, 0);
        this.button = button;
        this.container = container;
        this.planCardMonthly = planCardMonthly;
        this.planCardYearly = planCardYearly;
        this.progressFrame = progressFrame;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.titleText = titleText;
        this.priceText = priceText;
        this.periodText = periodText;
        this.featureOne = featureOne;
        this.featureTwo = featureTwo;
        this.featureThree = featureThree;
    }
}
