/*
 * Holds typed references to a list and a loading spinner from one layout, with no bindable
 * variables and no observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;

public abstract class SpinnerRecyclerBinding extends ViewDataBinding {
    public static final int DEFAULT = 0;
    public final RecyclerView rvPlaces;
    public final SpinKitView spinKit;

    public SpinnerRecyclerBinding(Object _bindingComponent, View _root,
            RecyclerView rvPlaces, SpinKitView spinKit) {
        super(_bindingComponent, _root, 0);
        this.rvPlaces = rvPlaces;
        this.spinKit = spinKit;
    }
}
