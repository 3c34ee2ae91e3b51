/*
 * Base binding for the year picker layout. It exposes the previous and next arrows, the year range
 * text and the list of years, with a static inflate for bs_year_picker.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class YearRangeBaseBinding extends ViewDataBinding {
    public static final int BINDING_VERSION;
    public final AppCompatImageView ivRangeNext;
    public final AppCompatImageView ivRangePrevious;
    public final RecyclerView rvDoBYear;
    public final TextView tvYearRange;

    static {
        BINDING_VERSION = 0;
    }

    public YearRangeBaseBinding(Object _bindingComponent, View root,
            AppCompatImageView ivRangeNext, AppCompatImageView ivRangePrevious,
            RecyclerView rvDoBYear, TextView tvYearRange) {
        // No observed fields: the year list and range text are filled by callers.
        super(_bindingComponent, root, 0);
        this.ivRangeNext = ivRangeNext;
        this.ivRangePrevious = ivRangePrevious;
        this.rvDoBYear = rvDoBYear;
        this.tvYearRange = tvYearRange;
    }

    @androidx.annotation.NonNull
    public static YearRangeBaseBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The result is cast to YearRangeBaseBinding, which any subclass bound to bs_year_picker
        // satisfies.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.evnevo.familykeeper.parentalcontrol.parents.R.layout.bs_year_picker, root, attachToRoot);
    }
}
