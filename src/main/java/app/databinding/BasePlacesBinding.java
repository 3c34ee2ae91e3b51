/*
 * Holds final references to the add button, the list and the loading spinner, each set once by a
 * subclass constructor. PlacesBinding2 takes them from slots 3, 4 and 5 of its layout array.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.button.MaterialButton;

/**
 * Places screen views: add button, list and loading spinKit. It observes no fields.
 */
public abstract class BasePlacesBinding extends ViewDataBinding {

    public final MaterialButton btnAddPlace;

    public final RecyclerView rvPlaces;

    public final SpinKitView spinKit;

    public BasePlacesBinding(Object bindingComponent, View root
        , MaterialButton btnAddPlace
        , RecyclerView rvPlaces
        , SpinKitView spinKit
    ) {
        super(bindingComponent, root, 0);
        this.btnAddPlace = btnAddPlace;
        this.rvPlaces = rvPlaces;
        this.spinKit = spinKit;
    }

    /**
     * Assigned once in the static block below and never changed here.
     */
    public static final int includeIndex;
    static {
        includeIndex = 0;
    }

}
