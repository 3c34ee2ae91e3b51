/*
 * Holds typed references for a layout with an input field, an icon, an included toolbar binding, a
 * multi-state view and two lists, and declares zero observed slots. Parameter names differ from
 * the fields they fill, so assignment goes by position. For example, resultsRecyclerView fills
 * rvBlockedWebsiteCategories and filtersRecyclerView fills rvManageWebSites.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnevo.familykeeper.ui.custom.CustomErrorEditTextView;
import com.evnevo.familykeeper.ui.custom.MultiStateView;

import included.IncludedLayoutBinding;

public abstract class SearchBinding extends ViewDataBinding {
    public static final int DEFAULT = 0;
    public final CustomErrorEditTextView cevWebSite;
    public final AppCompatImageView ivAddDomain;
    /**
     * This is a child binding for an included layout, not a view.
     */
    public final IncludedLayoutBinding includedToolbar;
    public final MultiStateView multiStateView;
    public final RecyclerView rvBlockedWebsiteCategories;
    public final RecyclerView rvManageWebSites;

    public SearchBinding(Object _bindingComponent, View _root,
            CustomErrorEditTextView searchField, AppCompatImageView searchIcon, IncludedLayoutBinding includedToolbar,
            MultiStateView multiStateView, RecyclerView resultsRecyclerView,
            RecyclerView filtersRecyclerView) {
        super(_bindingComponent, _root, 0);
        this.cevWebSite = searchField;
        this.ivAddDomain = searchIcon;
        this.includedToolbar = includedToolbar;
        this.multiStateView = multiStateView;
        this.rvBlockedWebsiteCategories = resultsRecyclerView;
        this.rvManageWebSites = filtersRecyclerView;
    }
}
