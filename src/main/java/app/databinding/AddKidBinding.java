/*
 * Holds the views of the add-kid screen (profile photo, edit-photo and back icons, title and
 * subtitle, two input fields and a loading button) plus the AddKidViewModel field. The parent is
 * told of three observed local fields. setViewModel is abstract, and the constructor leaves
 * viewModel null until something sets it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.evnevo.familykeeper.parent.ui.vms.AddKidViewModel;
import com.evnevo.familykeeper.ui.custom.CustomErrorEditTextView;
import com.evnevo.familykeeper.ui.custom.LoadingMaterialButton;

/**
 * Binding of activity_add_kid. secondInput is the name field (cvKidName), cvKidDoB the birth-year
 * field.
 */
public abstract class AddKidBinding extends ViewDataBinding {
    public final ShapeableImageView ivProfilePhoto;
    public final TextView titleView;
    public final TextView subtitleView;
    public final LoadingMaterialButton btnCta;
    public final CustomErrorEditTextView secondInput;
    public final CustomErrorEditTextView cvKidDoB;
    public final AppCompatImageView ivEditPhoto;
    public final AppCompatImageView btnBack;
    public AddKidViewModel viewModel;

    public abstract void setViewModel(AddKidViewModel addKidViewModel);

    /**
     * Arguments bind in order: edit-photo icon, call-to-action button, the two input fields, back
     * icon, profile photo, title, subtitle; pairs of the same type can be swapped without a
     * compile error but then bind the wrong view.
     */
    public AddKidBinding(Object obj, View view, AppCompatImageView appCompatImageView, LoadingMaterialButton loadingMaterialButton, CustomErrorEditTextView customErrorEditTextViewRoot, CustomErrorEditTextView customErrorEditTextView, AppCompatImageView appCompatImageViewBack, ShapeableImageView shapeableImageViewSuccess, TextView appCompatImageView2, TextView textViewFailed) {
        super(obj, view, 3);
        this.ivEditPhoto = appCompatImageView;
        this.btnCta = loadingMaterialButton;
        this.secondInput = customErrorEditTextViewRoot;
        this.cvKidDoB = customErrorEditTextView;
        this.btnBack = appCompatImageViewBack;
        this.ivProfilePhoto = shapeableImageViewSuccess;
        this.titleView = appCompatImageView2;
        this.subtitleView = textViewFailed;
    }
}
