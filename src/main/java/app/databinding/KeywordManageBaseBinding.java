/*
 * Holds a keyword management screen's state view and list, plus two included layout bindings
 * (toolbar and loading), which subclasses such as KeywordSummaryBinding map and pass in. Both
 * includes may be null at construction, unlike the two views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnevo.familykeeper.ui.custom.MultiStateView;

import app.databinding2.BaseWhiteToolbarBinding;
import app.databinding2.SpinnerBindingBase;

public abstract class KeywordManageBaseBinding extends ViewDataBinding {

    public final MultiStateView multiStateView;
    public final RecyclerView recyclerView;
    public final BaseWhiteToolbarBinding toolbarInclude;
    public final SpinnerBindingBase loadingInclude;

    public KeywordManageBaseBinding(@Nullable Object bindingComponent, @NonNull View root, @Nullable BaseWhiteToolbarBinding toolbarInclude, @Nullable SpinnerBindingBase loadingInclude, @NonNull MultiStateView multiStateView, @NonNull RecyclerView recyclerView) {
        // Two local fields, which KeywordSummaryBinding uses for the loading include (id 0) and
        // the toolbar include (id 1).
        super(
                bindingComponent,
                root,
                2
        );
        this.toolbarInclude = toolbarInclude;
        this.loadingInclude = loadingInclude;
        this.multiStateView = multiStateView;
        this.recyclerView = recyclerView;
    }
}
