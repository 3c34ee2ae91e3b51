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
    public final MaterialButton btnPrimary;
    public final MaterialButton btnSecondary;
    public final ConstraintLayout layoutFirst;
    public final ConstraintLayout layoutSecond;
    public final ConstraintLayout layoutThird;
    public final ConstraintLayout layoutFourth;
    public final SpinnerBindingBase loadingBlocking;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final View rootView;

    static {
        NONE = 0;
    }

    public MelreRixLayoutBinding(Object obj, View view, MaterialButton materialButton, MaterialButton materialButtonSecondary, ConstraintLayout constraintLayout, ConstraintLayout constraintLayoutSecond, ConstraintLayout constraintLayoutThird, ConstraintLayout constraintLayoutFourth, SpinnerBindingBase spinnerBinding, View viewRoot, RecyclerView recyclerViewAccumulated, TextView tvMelreRix) {
        super(obj, view, 1);
        this.btnPrimary = materialButton;
        this.btnSecondary = materialButtonSecondary;
        this.layoutFirst = constraintLayout;
        this.layoutSecond = constraintLayoutSecond;
        this.layoutThird = constraintLayoutThird;
        this.layoutFourth = constraintLayoutFourth;
        this.loadingBlocking = spinnerBinding;
        this.rootView = viewRoot;
        this.recyclerView = recyclerViewAccumulated;
        this.titleText = tvMelreRix;
    }
}
