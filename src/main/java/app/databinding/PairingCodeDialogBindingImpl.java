/*
 * Binds a dialog to a GeneratePairingCodeViewModel by observing its isGenerating and timerText
 * flows, which drive a subtitle's text and visibility and a footer's visibility. onFieldChange
 * marks bit 0x1 or 0x2 depending on the flow, setViewModel marks 0x4 and invalidateAll marks 0x10.
 * executeBindings takes and clears the flags under the lock, then updates only the views whose
 * masks match.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evnevo.familykeeper.parent.ui.vms.GeneratePairingCodeViewModel;
import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class PairingCodeDialogBindingImpl extends PairingCodeBinding {

    /**
     * Ids fill slots 3 to 19 of the 20-slot array. Slots 0 to 2 are the root scroll view and the
     * two text views whose tags are cleared below, and they come from the layout's binding tags.
     */
    public static final SparseIntArray sViewIds;

    public long mDirtyFlags = -1L;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.ivCross, 3);
        sViewIds.put(R.id.tvConnectChildDevice, 4);
        sViewIds.put(R.id.cvStepQR, 5);
        sViewIds.put(R.id.tvScanQRCode, 6);
        sViewIds.put(R.id.tvScanQRCodeDescription, 7);
        sViewIds.put(R.id.ivQRCode, 8);
        sViewIds.put(R.id.tvOr, 9);
        sViewIds.put(R.id.cvStep2, 10);
        sViewIds.put(R.id.iv2, 11);
        sViewIds.put(R.id.tvLoginWithCode, 12);
        sViewIds.put(R.id.pinViewPairingCode, 13);
        sViewIds.put(R.id.barrier, 14);
        sViewIds.put(R.id.spinKit, 15);
        sViewIds.put(R.id.tvPairingCodePDescription, 16);
        sViewIds.put(R.id.btnShareDownloadLink, 17);
        sViewIds.put(R.id.glLeft, 18);
        sViewIds.put(R.id.glRight, 19);
    }


    public PairingCodeDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewIds));
    }

    private PairingCodeDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
, (com.google.android.material.button.MaterialButton) bindings[17], (androidx.appcompat.widget.AppCompatImageView) bindings[3], (android.widget.ImageView) bindings[8]
, (com.google.android.material.textview.MaterialTextView) bindings[13], (com.github.ybq.android.spinkit.SpinKitView) bindings[15], (com.google.android.material.textview.MaterialTextView) bindings[1]
, (com.google.android.material.textview.MaterialTextView) bindings[2]);
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        this.subtitleView.setTag(null);
        this.tvRegeneratePairingCode.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the isGenerating flow and slot 1 is the timerText flow, matching the
        // registrations made in executeBindings. Only fieldId 0 marks a bit.
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                return onCodeExpireChanged(fieldId);
        }
        return false;
    }

    /**
     * Sets bit 0x2 when the timerText flow in slot 1 emits. The subtitle text mask 0x16 checks
     * this bit.
     */
    public final boolean onCodeExpireChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are snapshotted and zeroed under the lock so that a change during this pass
        // lands in the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GeneratePairingCodeViewModel viewModel = this.viewModel;
        String codeWillExpireText = null;
        int subtitleVisibility = 0;
        int footerVisibility = 0;

        // 0x17 covers both observed bits, the viewModel bit 0x4 and the invalidateAll bit 0x10.
        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {
                    // read viewModel.isGenerating
                    kotlinx.coroutines.flow.MutableStateFlow viewModelIsGenerating = (viewModel != null) ? viewModel.isGenerating() : null;
                    // Registering on every pass moves the observer to the current viewModel's
                    // flow. A null viewModel yields a null flow, which makes safeUnbox return
                    // false, so the subtitle is shown and the footer is hidden.
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelIsGenerating);
                    boolean isGenerating = ViewDataBinding.safeUnbox(viewModelIsGenerating != null ? (Boolean) viewModelIsGenerating.getValue() : null);
                if((dirtyFlags & 0x15L) != 0) {
                    if(isGenerating) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
                    subtitleVisibility = isGenerating ? View.GONE : View.VISIBLE;
                    footerVisibility = isGenerating ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x16L) != 0) {
                    // read viewModel.timerText
                    kotlinx.coroutines.flow.MutableStateFlow viewModelTimerText = (viewModel != null) ? viewModel.getTimerText() : null;
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelTimerText);
                    // A missing flow leaves timerText null, and that null is the argument the
                    // format string receives.
                    String timerText = null;
                    if (viewModelTimerText != null) {
                        timerText = (String) viewModelTimerText.getValue();
                    }
                    codeWillExpireText = subtitleView.getResources().getString(R.string.lbl_code_will_expire, timerText);
            }
        }
        // After setViewModel the flags are 0x4. Both 0x4 & 0x16 and 0x4 & 0x15 are nonzero, so the
        // text and both visibilities are rewritten.
        if ((dirtyFlags & 0x16L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, codeWillExpireText);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.subtitleView.setVisibility(subtitleVisibility);
            this.tvRegeneratePairingCode.setVisibility(footerVisibility);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 is 0x10, which is in every mask, so the next pass rereads both flows.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }
    @Override
    public final void setViewModel(com.evnevo.familykeeper.parent.ui.vms.GeneratePairingCodeViewModel Viewmodel) {
        this.viewModel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (com.evnevo.familykeeper.BR.viewModel == variableId) {
            setViewModel((com.evnevo.familykeeper.parent.ui.vms.GeneratePairingCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
