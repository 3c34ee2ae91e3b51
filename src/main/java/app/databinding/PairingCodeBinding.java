/*
 * Holds a variant of the pairing-code views, plus a nullable view model, for a subclass that maps
 * them and implements setViewModel. The views are a share button, a close icon, a QR image, code
 * text, a spinner, subtitle text and regenerate text. Unlike PairingCodeBaseBinding it has no back
 * button or scroll view, uses subtitleView in place of messageView, and reserves two observed
 * fields instead of four.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class PairingCodeBinding extends ViewDataBinding {

    @androidx.annotation.Nullable
    public com.evnevo.familykeeper.parent.ui.vms.GeneratePairingCodeViewModel viewModel;
    public final android.widget.ImageView ivQRCode;
    public final com.google.android.material.textview.MaterialTextView tvRegeneratePairingCode;
    public final com.github.ybq.android.spinkit.SpinKitView spinKit;
    public final androidx.appcompat.widget.AppCompatImageView ivCross;
    public final com.google.android.material.textview.MaterialTextView subtitleView;
    public final com.google.android.material.button.MaterialButton btnShareDownloadLink;
    public final com.google.android.material.textview.MaterialTextView pinViewPairingCode;

    /**
     * pinViewPairingCode, subtitleView and tvRegeneratePairingCode share one type, so their
     * argument positions must match the subclass's mapping exactly.
     */
    public PairingCodeBinding(@Nullable Object bindingComponent, @NonNull View root, @NonNull com.google.android.material.button.MaterialButton btnShareDownloadLink, @NonNull androidx.appcompat.widget.AppCompatImageView ivCross, @NonNull android.widget.ImageView ivQRCode
            , @NonNull com.google.android.material.textview.MaterialTextView pinViewPairingCode
            , @NonNull com.github.ybq.android.spinkit.SpinKitView spinKit
            , @NonNull com.google.android.material.textview.MaterialTextView subtitleView
            , @NonNull com.google.android.material.textview.MaterialTextView tvRegeneratePairingCode
    ) {
        // Two local field slots, ids 0 and 1, for values the subclass observes.
        super(
                bindingComponent,
                root,
                2
        );
        this.btnShareDownloadLink = btnShareDownloadLink;
        this.ivCross = ivCross;
        this.ivQRCode = ivQRCode;
        this.pinViewPairingCode = pinViewPairingCode;
        this.spinKit = spinKit;
        this.subtitleView = subtitleView;
        this.tvRegeneratePairingCode = tvRegeneratePairingCode;
    }

    public abstract void setViewModel(@Nullable com.evnevo.familykeeper.parent.ui.vms.GeneratePairingCodeViewModel viewModel);
}
