package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class PairingCodeBaseBinding extends ViewDataBinding {

    public static final int defaultFlag = 0;

    /**
     * viewModel may be null. Nothing here assigns it, so it stays null until setViewModel or a
     * direct write sets it.
     */
    @androidx.annotation.Nullable
    public com.evnevo.familykeeper.parent.ui.vms.GeneratePairingCodeViewModel viewModel;
    public final com.google.android.material.textview.MaterialTextView footerView;
    public final com.github.ybq.android.spinkit.SpinKitView progressView;
    public final com.google.android.material.button.MaterialButton sendButton;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final androidx.appcompat.widget.AppCompatImageView backButton;
    public final android.widget.ImageView closeView;
    public final androidx.appcompat.widget.AppCompatImageView logoView;
    public final com.google.android.material.textview.MaterialTextView messageView;
    public final com.google.android.material.textview.MaterialTextView titleView;

    /**
     * Argument order differs from field order. titleView, messageView and footerView are all
     * MaterialTextView, and backButton and logoView are both AppCompatImageView, so a swap
     * compiles silently.
     */
    public PairingCodeBaseBinding(@Nullable Object bindingComponent, @NonNull View root, @NonNull androidx.appcompat.widget.AppCompatImageView backButton, @NonNull com.google.android.material.button.MaterialButton sendButton
            , @NonNull androidx.appcompat.widget.AppCompatImageView logoView
            , @NonNull android.widget.ImageView closeView
            , @NonNull androidx.core.widget.NestedScrollView scrollView
            , @NonNull com.google.android.material.textview.MaterialTextView titleView
            , @NonNull com.github.ybq.android.spinkit.SpinKitView progressView
            , @NonNull com.google.android.material.textview.MaterialTextView messageView
            , @NonNull com.google.android.material.textview.MaterialTextView footerView
    ) {
        super(
                bindingComponent,
                root,
                4
        );
        this.backButton = backButton;
        this.sendButton = sendButton;
        this.logoView = logoView;
        this.closeView = closeView;
        this.scrollView = scrollView;
        this.titleView = titleView;
        this.progressView = progressView;
        this.messageView = messageView;
        this.footerView = footerView;
    }

    /**
     * Accepts null, so implementations must handle an unset view model.
     */
    public abstract void setViewModel(@Nullable com.evnevo.familykeeper.parent.ui.vms.GeneratePairingCodeViewModel viewModel);
}
