/*
 * Base binding for a list layout built around a MultiStateView. It holds the root layout, the data
 * list, an empty-state title and action button, a fragment container, and the binding of an
 * included layout.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.evnevo.familykeeper.ui.custom.MultiStateView;

import binding.IncludedLayoutBinding;

public abstract class ListStateBaseBinding extends ViewDataBinding {
    public static final int BINDING_VERSION;
    public final MaterialButton btnAction;
    public final ConstraintLayout clRoot;
    public final FragmentContainerView fragmentContainer;
    /**
     * This is a nested binding object rather than a view, so the included layout's views are
     * reached through it.
     */
    public final IncludedLayoutBinding includeLayout;
    public final MultiStateView multiStateView;
    public final RecyclerView rvData;
    public final MaterialTextView tvEmptyTitle;

    static {
        BINDING_VERSION = 0;
    }

    public ListStateBaseBinding(Object _bindingComponent, View root,
            MaterialButton btnAction, ConstraintLayout clRoot, FragmentContainerView fragmentContainer,
            IncludedLayoutBinding includeLayout, MultiStateView multiStateView, RecyclerView rvData,
            MaterialTextView tvEmptyTitle) {
        // Zero observed fields; all content is set by callers through these references.
        super(_bindingComponent, root, 0);
        this.btnAction = btnAction;
        this.clRoot = clRoot;
        this.fragmentContainer = fragmentContainer;
        this.includeLayout = includeLayout;
        this.multiStateView = multiStateView;
        this.rvData = rvData;
        this.tvEmptyTitle = tvEmptyTitle;
    }
}
