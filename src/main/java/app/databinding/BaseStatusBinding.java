/*
 * Abstract binding for a list row that shows an app icon through an included binding, three status
 * icons, a progress bar, a name and a duration. A static inflate helper builds the row from the
 * item_apps layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class BaseStatusBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    /**
     * Holds the included layout's own binding, not a view, so its views are reached through that
     * object.
     */
    public final AppIconBaseBinding includedBinding;

    public final ImageView firstIcon;

    public final ImageView secondIcon;

    public final ImageView thirdIcon;

    public final LinearProgressIndicator progressIndicator;

    public final TextView nameView;

    public final TextView durationView;

    public BaseStatusBinding(Object bindingComponent, View root
        , ConstraintLayout rootLayout
        , AppIconBaseBinding includedBinding
        , ImageView firstIcon
        , ImageView secondIcon
        , ImageView thirdIcon
        , LinearProgressIndicator progressIndicator
        , TextView nameView
        , TextView durationView
    ) {
        // Reserves one observed-field slot for subclasses.
        super(bindingComponent, root, 1);
        this.rootLayout = rootLayout;
        this.includedBinding = includedBinding;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.progressIndicator = progressIndicator;
        this.nameView = nameView;
        this.durationView = durationView;
    }

    public static final int includeIndex;
    static {
        includeIndex = 0;
    }

    @androidx.annotation.NonNull
    public static BaseStatusBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate returns a generic binding type, inferred here as
        // BaseStatusBinding. The binding generated for item_apps therefore has to be a subclass,
        // or the assignment throws ClassCastException. attachToRoot decides whether the row is
        // added to root.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.evnevo.familykeeper.parentalcontrol.parents.R.layout.item_apps, root, attachToRoot);
    }
}
