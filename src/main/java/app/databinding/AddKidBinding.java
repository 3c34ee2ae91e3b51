package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.evnevo.familykeeper.parent.ui.vms.AddKidViewModel;
import com.evnevo.familykeeper.ui.custom.CustomErrorEditTextView;
import com.evnevo.familykeeper.ui.custom.LoadingMaterialButton;

public abstract class AddKidBinding extends ViewDataBinding {
    public final ShapeableImageView avatarView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final LoadingMaterialButton submitButton;
    public final CustomErrorEditTextView firstInput;
    public final CustomErrorEditTextView secondInput;
    public final AppCompatImageView imageView;
    public final AppCompatImageView iconView;
    public AddKidViewModel viewModel;

    public abstract void setViewModel(AddKidViewModel addKidViewModel);

    public AddKidBinding(Object obj, View view, AppCompatImageView appCompatImageView, LoadingMaterialButton loadingMaterialButton, CustomErrorEditTextView customErrorEditTextViewRoot, CustomErrorEditTextView customErrorEditTextView, AppCompatImageView appCompatImageViewBack, ShapeableImageView shapeableImageViewSuccess, TextView appCompatImageView2, TextView textViewFailed) {
        super(obj, view, 3);
        this.imageView = appCompatImageView;
        this.submitButton = loadingMaterialButton;
        this.firstInput = customErrorEditTextViewRoot;
        this.secondInput = customErrorEditTextView;
        this.iconView = appCompatImageViewBack;
        this.avatarView = shapeableImageViewSuccess;
        this.titleView = appCompatImageView2;
        this.subtitleView = textViewFailed;
    }
}
