/*
 * Exposes the four option text views of a photo picker layout, plus a static inflate helper that
 * builds the binding through DataBindingUtil from the bs_photo_picker layout. With no variables
 * and no observed fields, the binding only gives typed access to the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProfilePictureBinding extends ViewDataBinding {
    public static final int DEFAULT = 0;
    public final TextView tvRemovePicture;
    public final TextView tvSelectAvatar;
    public final TextView tvSelectCamRoll;
    public final TextView tvTakePicture;

    public ProfilePictureBinding(Object _bindingComponent, View _root,
            TextView tvRemovePicture, TextView tvSelectAvatar,
            TextView tvSelectCamRoll, TextView tvTakePicture) {
        super(_bindingComponent, _root, 0);
        this.tvRemovePicture = tvRemovePicture;
        this.tvSelectAvatar = tvSelectAvatar;
        this.tvSelectCamRoll = tvSelectCamRoll;
        this.tvTakePicture = tvTakePicture;
    }

    @androidx.annotation.NonNull
    public static ProfilePictureBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot behave as in LayoutInflater.inflate. root may be null when the
        // caller attaches the returned view itself.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.evnevo.familykeeper.parentalcontrol.parents.R.layout.bs_photo_picker, root, attachToRoot);
    }
}
