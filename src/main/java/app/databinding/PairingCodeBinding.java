package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class PairingCodeBinding extends ViewDataBinding {

    /**
     * Nullable and public; it may be null until something assigns it.
     */
    @androidx.annotation.Nullable
    public com.evnevo.familykeeper.parent.ui.vms.GeneratePairingCodeViewModel viewModel;
    public final android.widget.ImageView imageView;
    public final com.google.android.material.textview.MaterialTextView footerView;
    public final com.github.ybq.android.spinkit.SpinKitView progressView;
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    public final com.google.android.material.textview.MaterialTextView subtitleView;
    public final com.google.android.material.button.MaterialButton actionButton;
    public final com.google.android.material.textview.MaterialTextView titleView;

    /**
     * The three MaterialTextView arguments (title, subtitle and footer) are told apart only by
     * position, so a swap compiles.
     */
    public PairingCodeBinding(@Nullable Object bindingComponent, @NonNull View root, @NonNull com.google.android.material.button.MaterialButton actionButton, @NonNull androidx.appcompat.widget.AppCompatImageView iconView, @NonNull android.widget.ImageView imageView
            , @NonNull com.google.android.material.textview.MaterialTextView titleView
            , @NonNull com.github.ybq.android.spinkit.SpinKitView progressView
            , @NonNull com.google.android.material.textview.MaterialTextView subtitleView
            , @NonNull com.google.android.material.textview.MaterialTextView footerView
    ) {
        super(
                bindingComponent,
                root,
                2
        );
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.progressView = progressView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

    /**
     * Accepts null, so implementations must cope with an unset view model.
     */
    public abstract void setViewModel(@Nullable com.evnevo.familykeeper.parent.ui.vms.GeneratePairingCodeViewModel viewModel);
}
