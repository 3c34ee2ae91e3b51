package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class TextIconBinding extends ViewDataBinding {
    public static final int NONE;
    public final AppCompatImageView iconView;
    public final MaterialTextView titleView;
    public final MaterialTextView subtitleView;
    public final MaterialTextView footerView;

    static {
        NONE = 0;
    }

    public TextIconBinding(Object obj, View view, AppCompatImageView appCompatImageViewBack, MaterialTextView materialTextView, MaterialTextView materialTextViewWatched, MaterialTextView appCompatImageView2) {
        super(obj, view, 0);
        this.iconView = appCompatImageViewBack;
        this.titleView = materialTextView;
        this.subtitleView = materialTextViewWatched;
        this.footerView = appCompatImageView2;
    }

    @androidx.annotation.NonNull
    public static TextIconBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.evnevo.familykeeper.parentalcontrol.parents.R.layout.bs_child_action, root, attachToRoot);
    }
}
