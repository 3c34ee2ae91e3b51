/*
 * Holds an icon view and a close view for layouts with two images; subclasses map both and pass
 * them in, and a local field count of zero means nothing is observed.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TwoImageBaseBinding extends ViewDataBinding {

    public static final int defaultFlag = 0;
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    public final androidx.appcompat.widget.AppCompatImageView closeView;

    public TwoImageBaseBinding(@Nullable Object bindingComponent, @NonNull View root,
                               @NonNull androidx.appcompat.widget.AppCompatImageView iconView, @NonNull androidx.appcompat.widget.AppCompatImageView closeView
    ) {
        super(
                bindingComponent,
                root,
                0
        );
        this.iconView = iconView;
        this.closeView = closeView;
    }
}
