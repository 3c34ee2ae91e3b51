/*
 * Holds the views of a screen with four ConstraintLayout states (accumulated places, no access, no
 * data, feature upgrade), two buttons, an included loading binding, a list and a heading text. The
 * constructor stores each argument in its field, and the count passed to the parent gives one
 * observed local field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.SpinnerBindingBase;

import com.google.android.material.button.MaterialButton;

public abstract class MelreRixLayoutBinding extends ViewDataBinding {
    public static final int NONE;
    public final MaterialButton btnFixLocationAccess;
    public final MaterialButton btnUpgradeFeature;
    public final ConstraintLayout clAccumulatedPlaces;
    public final ConstraintLayout clNoLocationAccess;
    public final ConstraintLayout clNoLocationData;
    public final ConstraintLayout clNoLocationFeatureUpgrade;
    public final SpinnerBindingBase loadingBlocking;
    public final RecyclerView rvAccumulatedPlaces;
    public final TextView tvTrackLocation3;
    public final View rootView;

    static {
        NONE = 0;
    }

    /**
     * Arguments bind in order: fix-access button, upgrade button, the four ConstraintLayouts,
     * loading binding, root view, list and heading; swapping two of the same type compiles but
     * binds the wrong views.
     */
    public MelreRixLayoutBinding(Object obj, View view, MaterialButton materialButton, MaterialButton materialButtonSecondary, ConstraintLayout constraintLayout, ConstraintLayout constraintLayoutSecond, ConstraintLayout constraintLayoutThird, ConstraintLayout constraintLayoutFourth, SpinnerBindingBase spinnerBinding, View viewRoot, RecyclerView recyclerViewAccumulated, TextView tvMelreRix) {
        // The 1 sizes the parent's table of observed local fields to a single entry.
        super(obj, view, 1);
        this.btnFixLocationAccess = materialButton;
        this.btnUpgradeFeature = materialButtonSecondary;
        this.clAccumulatedPlaces = constraintLayout;
        this.clNoLocationAccess = constraintLayoutSecond;
        this.clNoLocationData = constraintLayoutThird;
        this.clNoLocationFeatureUpgrade = constraintLayoutFourth;
        this.loadingBlocking = spinnerBinding;
        this.rootView = viewRoot;
        this.rvAccumulatedPlaces = recyclerViewAccumulated;
        this.tvTrackLocation3 = tvMelreRix;
    }
}
