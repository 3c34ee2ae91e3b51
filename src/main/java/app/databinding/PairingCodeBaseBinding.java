/*
 * Holds the views of a pairing-code screen, plus a nullable view model, for a subclass that maps
 * the layout and implements setViewModel. The views are back and close icons, a share button, a QR
 * image, a scroll view, code and message text, a spinner and regenerate text. The constructor only
 * stores each view; any binding of the view model to them belongs to the setViewModel
 * implementation and its bind pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class PairingCodeBaseBinding extends ViewDataBinding {

    public static final int defaultFlag = 0;

    @androidx.annotation.Nullable
    public com.evnevo.familykeeper.parent.ui.vms.GeneratePairingCodeViewModel viewModel;
    public final com.google.android.material.textview.MaterialTextView tvRegeneratePairingCode;
    public final com.github.ybq.android.spinkit.SpinKitView spinKit;
    public final com.google.android.material.button.MaterialButton btnShareDownloadLink;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final androidx.appcompat.widget.AppCompatImageView btnBack;
    public final android.widget.ImageView ivQRCode;
    public final androidx.appcompat.widget.AppCompatImageView ivCross;
    public final com.google.android.material.textview.MaterialTextView messageView;
    public final com.google.android.material.textview.MaterialTextView pinViewPairingCode;

    /**
     * Argument order differs from field order. pinViewPairingCode, messageView and tvRegeneratePairingCode are all
     * MaterialTextView, and btnBack and ivCross are both AppCompatImageView, so a swap
     * compiles silently.
     */
    public PairingCodeBaseBinding(@Nullable Object bindingComponent, @NonNull View root, @NonNull androidx.appcompat.widget.AppCompatImageView btnBack, @NonNull com.google.android.material.button.MaterialButton btnShareDownloadLink
            , @NonNull androidx.appcompat.widget.AppCompatImageView ivCross
            , @NonNull android.widget.ImageView ivQRCode
            , @NonNull androidx.core.widget.NestedScrollView scrollView
            , @NonNull com.google.android.material.textview.MaterialTextView pinViewPairingCode
            , @NonNull com.github.ybq.android.spinkit.SpinKitView spinKit
            , @NonNull com.google.android.material.textview.MaterialTextView messageView
            , @NonNull com.google.android.material.textview.MaterialTextView tvRegeneratePairingCode
    ) {
        // Reserves four local field slots for the subclass's observed values, each reported to
        // onFieldChange by its index 0 to 3.
        super(
                bindingComponent,
                root,
                4
        );
        this.btnBack = btnBack;
        this.btnShareDownloadLink = btnShareDownloadLink;
        this.ivCross = ivCross;
        this.ivQRCode = ivQRCode;
        this.scrollView = scrollView;
        this.pinViewPairingCode = pinViewPairingCode;
        this.spinKit = spinKit;
        this.messageView = messageView;
        this.tvRegeneratePairingCode = tvRegeneratePairingCode;
    }

    /**
     * Implementations receive the model to bind; the annotation allows null.
     */
    public abstract void setViewModel(@Nullable com.evnevo.familykeeper.parent.ui.vms.GeneratePairingCodeViewModel viewModel);
}
