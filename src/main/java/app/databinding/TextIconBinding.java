/*
 * Holds a back button and three text views of the child action sheet layout, and can inflate that
 * layout. inflate passes the layout id to DataBindingUtil.inflate, which picks the generated
 * binding for it, and the result is returned as this type.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class TextIconBinding extends ViewDataBinding {
    public static final int NONE;
    public final AppCompatImageView btnBack;
    public final MaterialTextView tvConnectYourKid;
    public final MaterialTextView tvDeleteProfile;
    public final MaterialTextView tvEditProfile;

    static {
        NONE = 0;
    }

    public TextIconBinding(Object obj, View view, AppCompatImageView appCompatImageViewBack, MaterialTextView materialTextView, MaterialTextView materialTextViewWatched, MaterialTextView appCompatImageView2) {
        // No observed local fields.
        super(obj, view, 0);
        this.btnBack = appCompatImageViewBack;
        this.tvConnectYourKid = materialTextView;
        this.tvDeleteProfile = materialTextViewWatched;
        this.tvEditProfile = appCompatImageView2;
    }

    @androidx.annotation.NonNull
    public static TextIconBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.evnevo.familykeeper.parentalcontrol.parents.R.layout.bs_child_action, root, attachToRoot);
    }
}
