/*
 * Holds an image view and two text views, taken in constructor order as image, title and subtitle,
 * with no bindable variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class ImageTextBinding extends ViewDataBinding {
    public static final int NONE;
    public final ShapeableImageView imageView;
    public final MaterialTextView titleView;
    public final MaterialTextView subtitleView;

    static {
        NONE = 0;
    }

    public ImageTextBinding(Object obj, View view, ShapeableImageView shapeableImageViewSuccess, MaterialTextView materialTextView, MaterialTextView materialTextViewWatched) {
        // Zero local fields: nothing in this layout is observed for changes.
        super(obj, view, 0);
        this.imageView = shapeableImageViewSuccess;
        this.titleView = materialTextView;
        this.subtitleView = materialTextViewWatched;
    }
}
