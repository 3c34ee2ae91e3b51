/*
 * Holds a row with a title, a checkable text view and a nested RecyclerView, plus four variables
 * set through the abstract setters: section, selected, expanded and viewModel. It observes no
 * local fields.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.summary.DetectedWordAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.evnevo.familykeeper.data.responses.Section;

public abstract class SectionItemBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final MaterialTextView titleView;

    public final AppCompatCheckedTextView checkBox;

    public Section section;

    /**
     * A boxed Boolean, so it can be null as well as true or false. The same holds for expanded.
     */
    public Boolean selected;

    public Boolean expanded;

    public DetectedWordAdapter viewModel;

    public static final int sNoIndex = 0;

    public SectionItemBinding(Object bindingComponent, View root, RecyclerView recyclerview, MaterialTextView title, AppCompatCheckedTextView checkBox) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerview;
        this.titleView = title;
        this.checkBox = checkBox;
    }

    public abstract void setViewModel(DetectedWordAdapter viewModel);

    public abstract void setSelected(Boolean s);

    public abstract void setSection(Section sec);

    public abstract void setExpanded(Boolean exp);
}
