/*
 * Abstract binding for a year card, whose card view and year text are set once by a subclass.
 * YearCardBinding passes the root from slot 0 as the card and slot 1 as the text.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class BaseYearCardBinding extends ViewDataBinding {
    public final MaterialCardView cardView;

    public final TextView yearView;

    public BaseYearCardBinding(Object bindingComponent, View root
        , MaterialCardView cardView
        , TextView yearView
    ) {
        super(bindingComponent, root, 0);
        this.cardView = cardView;
        this.yearView = yearView;
    }

    public static final int includeIndex;
    static {
        includeIndex = 0;
    }

}
