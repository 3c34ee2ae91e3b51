/*
 * Abstract binding that exposes one RecyclerView, set once in the constructor. The trailing 0
 * means it observes no fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public BaseRecyclerBinding(Object bindingComponent, View root
        , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }

}
