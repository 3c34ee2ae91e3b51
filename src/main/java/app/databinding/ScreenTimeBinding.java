/*
 * Holds seven views of a layout for a subclass to supply: a button, a search input, a dots
 * indicator, a RecyclerView, a loading spinner, a text view and a ViewPager2. It also defines
 * DEFAULT_VALUE, which a static block assigns 0.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ScreenTimeBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Passes 0 as the observable-field count, so this binding owns no observer slots. Each view
     * argument is stored in the field of the same name.
     */
    public ScreenTimeBinding(final Object _bindingComponent, final View _root
, final com.google.android.material.button.MaterialButton btnSetScreenTimeLimits, final com.evnevo.familykeeper.ui.custom.CustomErrorEditTextView cvAppSearch
, final com.tbuonomo.viewpagerdotsindicator.DotsIndicator dotsIndicator, final androidx.recyclerview.widget.RecyclerView rvApps
, final com.github.ybq.android.spinkit.SpinKitView spinKit, final com.google.android.material.textview.MaterialTextView tvNoApps
, final androidx.viewpager2.widget.ViewPager2 vpBarChart) {
        super(_bindingComponent, _root, 0);
        this.btnSetScreenTimeLimits = btnSetScreenTimeLimits;
        this.cvAppSearch = cvAppSearch;
        this.dotsIndicator = dotsIndicator;
        this.rvApps = rvApps;
        this.spinKit = spinKit;
        this.tvNoApps = tvNoApps;
        this.vpBarChart = vpBarChart;
    }

    public final com.google.android.material.button.MaterialButton btnSetScreenTimeLimits;
    public final com.evnevo.familykeeper.ui.custom.CustomErrorEditTextView cvAppSearch;
    public final com.tbuonomo.viewpagerdotsindicator.DotsIndicator dotsIndicator;
    public final androidx.recyclerview.widget.RecyclerView rvApps;
    public final com.github.ybq.android.spinkit.SpinKitView spinKit;
    public final com.google.android.material.textview.MaterialTextView tvNoApps;
    public final androidx.viewpager2.widget.ViewPager2 vpBarChart;
}
