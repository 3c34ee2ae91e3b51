/*
 * Binds one expandable section row. Four setters store a section, an expanded flag, a selected
 * flag and an adapter; each sets its own dirty bit and schedules a rebind. executeBindings then
 * updates only the views whose inputs changed: the title from the section, the toggle's text from
 * the expanded flag, the toggle's visibility from the selected flag, and the list's adapter.
 * setVariable routes generic variable ids to the same setters, and inflate creates the binding
 * from its layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class SectionExpandableBinding extends SectionItemBinding  {

    public SectionExpandableBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No id table is passed. mapBindings places the three tagged views in slots 1 to 3 by
        // their binding tags, with the root in slot 0, hence the count of 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private SectionExpandableBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[3]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Each view's layout tag is cleared once the mapping has used it.
        this.recyclerView.setTag(null);
        this.titleView.setTag(null);
        this.checkBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit. Every mask in executeBindings includes it, so
                // after this call every view is set.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setSection(@Nullable com.evnevo.familykeeper.data.responses.Section Section) {
        // The value is stored before the flag is raised, so the rebind that the flag triggers
        // reads the new value.
        this.section = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of this binding, which is separate from scheduling the
        // rebind.
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public final void setExpanded(@Nullable java.lang.Boolean Expanded) {
        this.expanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public final void setSelected(@Nullable java.lang.Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public final void setViewModel(@Nullable app.summary.DetectedWordAdapter ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evnevo.familykeeper.data.responses.Section section = this.section;
        java.lang.Boolean isExpanded = this.expanded;
        java.lang.Boolean isSelected = this.selected;
        app.summary.DetectedWordAdapter viewModel = this.viewModel;
        java.lang.String toggleText = null;
        java.lang.String sectionTitle = null;
        int toggleVisibility = 0;

        // With a null section the title stays null, and the setText call below then clears the
        // title view's text.
        if ((dirtyFlags & 0x11L) != 0 && section != null) {
            sectionTitle = section.getSectionTitle();
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset expanded flag shows the
            // see-more text.
            boolean expanded = safeUnbox(isExpanded);
            if ((dirtyFlags & 0x12L) != 0) {
                dirtyFlags |= expanded ? 0x100L : 0x80L;
            }
            // the toggle offers to collapse when expanded and to expand otherwise
            toggleText = expanded
                    ? this.checkBox.getResources().getString(R.string.lbl_see_less)
                    : this.checkBox.getResources().getString(R.string.lbl_see_more);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // A null selected flag also counts as false, which hides the toggle. toggleVisibility
            // starts at 0, which is View.VISIBLE.
            boolean selected = safeUnbox(isSelected);
            if ((dirtyFlags & 0x14L) != 0) {
                dirtyFlags |= selected ? 0x40L : 0x20L;
            }
            if (!selected) {
                toggleVisibility = View.GONE;
            }
        }
        // Each mask pairs one input bit with the full-refresh bit. For example, after only
        // setViewModel, dirtyFlags is 0x8, so 0x18 matches here while 0x11, 0x12 and 0x14 do not,
        // and only the adapter is set.
        if ((dirtyFlags & 0x18L) != 0) {
            this.recyclerView.setAdapter(viewModel);
        }
        // Views are written only after every value has been computed from one snapshot of the
        // fields.
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, sectionTitle);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.checkBox.setVisibility(toggleVisibility);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, toggleText);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): section
        flag 1 (0x2L): isExpanded
        flag 2 (0x4L): isSelected
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/

    @androidx.annotation.NonNull
    public static SectionExpandableBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates item_summary_parent_section through DataBindingUtil, which builds the binding
        // for that layout. attachToRoot decides whether the row is added to root.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.evnevo.familykeeper.parentalcontrol.parents.R.layout.item_summary_parent_section, root, attachToRoot);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Ids are compared against BR constants. A value of the wrong type for a known id makes
        // the cast throw ClassCastException, and an unknown id returns false without changing
        // anything.
        boolean variableSet = true;
        if (com.evnevo.familykeeper.BR.section == variableId) {
            setSection((com.evnevo.familykeeper.data.responses.Section) variable);
        }
        else if (com.evnevo.familykeeper.BR.expanded == variableId) {
            setExpanded((java.lang.Boolean) variable);
        }
        else if (com.evnevo.familykeeper.BR.selected == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (com.evnevo.familykeeper.BR.viewModel == variableId) {
            setViewModel((app.summary.DetectedWordAdapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
