package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.button.MaterialButton;

/**
 * Places screen views: add button, list and loading spinner. It observes no fields.
 */
public abstract class BasePlacesBinding extends ViewDataBinding {

    public final MaterialButton addPlaceButton;

    public final RecyclerView placesList;

    public final SpinKitView spinner;

    public BasePlacesBinding(Object bindingComponent, View root
        , MaterialButton addPlaceButton
        , RecyclerView placesList
        , SpinKitView spinner
    ) {
        super(bindingComponent, root, 0);
        this.addPlaceButton = addPlaceButton;
        this.placesList = placesList;
        this.spinner = spinner;
    }

    /**
     * Set in a static block, so it is not inlined as a compile-time constant.
     */
    public static final int includeIndex;
    static {
        includeIndex = 0;
    }

}
