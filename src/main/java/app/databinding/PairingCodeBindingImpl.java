/*
 * Binds a screen to a GeneratePairingCodeViewModel by observing four of its values. From them it
 * sets the visibility of a back button, an image, a message text and a footer text, and it sets
 * the message's expiry text. The observers registered in executeBindings call onFieldChange, which
 * sets one bit of mDirtyFlags per source so that requestRebind schedules the next pass.
 * executeBindings takes and clears the flags under the lock, reads only the sources whose mask
 * matches, and writes only the views those sources feed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evnevo.familykeeper.parent.ui.vms.GeneratePairingCodeViewModel;
import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class PairingCodeBindingImpl extends PairingCodeBaseBinding {

    /**
     * Ids fill slots 5 to 20 of the 21-slot bindings array. Slots 0 to 4 are not listed here, so
     * mapBindings fills them from the layout's own binding tags.
     */
    public static final SparseIntArray sViewIds;

    public long mDirtyFlags = -1L;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.tvConnectChildDevice, 5);
        sViewIds.put(R.id.cvStepQR, 6);
        sViewIds.put(R.id.tvScanQRCode, 7);
        sViewIds.put(R.id.tvScanQRCodeDescription, 8);
        sViewIds.put(R.id.ivQRCode, 9);
        sViewIds.put(R.id.tvOr, 10);
        sViewIds.put(R.id.cvStep2, 11);
        sViewIds.put(R.id.iv2, 12);
        sViewIds.put(R.id.tvLoginWithCode, 13);
        sViewIds.put(R.id.pinViewPairingCode, 14);
        sViewIds.put(R.id.barrier, 15);
        sViewIds.put(R.id.spinKit, 16);
        sViewIds.put(R.id.tvPairingCodePDescription, 17);
        sViewIds.put(R.id.btnShareDownloadLink, 18);
        sViewIds.put(R.id.glLeft, 19);
        sViewIds.put(R.id.glRight, 20);
    }


    public PairingCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewIds));
    }

    private PairingCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
, (androidx.appcompat.widget.AppCompatImageView) bindings[2], (com.google.android.material.button.MaterialButton) bindings[18], (androidx.appcompat.widget.AppCompatImageView) bindings[1]
, (android.widget.ImageView) bindings[9], (androidx.core.widget.NestedScrollView) bindings[0], (com.google.android.material.textview.MaterialTextView) bindings[14], (com.github.ybq.android.spinkit.SpinKitView) bindings[16]
, (com.google.android.material.textview.MaterialTextView) bindings[3], (com.google.android.material.textview.MaterialTextView) bindings[4]);
        // Clears the binding tags on the views that came from slots 0 to 4, now that each is held
        // in a field, before the binding registers itself on root.
        this.btnBack.setTag(null);
        this.ivCross.setTag(null);
        this.scrollView.setTag(null);
        this.messageView.setTag(null);
        this.tvRegeneratePairingCode.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each localFieldId is the slot an observable was registered under in executeBindings: 0
        // is isGenerating, 1 is showConnectGuide, 2 is timerText and 3 is childConnected. Only
        // fieldId 0 marks a bit, and a true return asks for a rebind.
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
                return onLoadingChanged(fieldId);
            case 2 :
                return onPairingCodeChanged(fieldId);
            case 3 :
                return onRetryChanged(fieldId);
        }
        return false;
    }

    /**
     * Runs for slot 2, the timerText flow. It sets bit 0x4, which the message text mask 0x54
     * checks.
     */
    public final boolean onPairingCodeChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Runs for slot 1, the showConnectGuide LiveData. Its bit 0x2 feeds the back button's
     * visibility through mask 0x52.
     */
    public final boolean onLoadingChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Runs for slot 3, the childConnected LiveData. Its bit 0x8 feeds the image visibility through
     * mask 0x58.
     */
    public final boolean onRetryChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GeneratePairingCodeViewModel viewModel = this.viewModel;
        int backButtonVisibility = 0;
        int logoVisibility = 0;
        int messageVisibility = 0;
        int footerVisibility = 0;
        String codeWillExpireText = null;

        // 0x5f is the union of every mask below, so nothing is read when no relevant bit is set.
        if ((dirtyFlags & 0x5fL) != 0) {


            // Mask 0x51 combines isGenerating's bit 0x1, the viewModel bit 0x10 and the
            // invalidateAll bit 0x40. Registering on every pass moves the observer to the current
            // viewModel's flow, or drops it when viewModel is null.
            if ((dirtyFlags & 0x51L) != 0) {
                    // read viewModel.isGenerating
                    kotlinx.coroutines.flow.MutableStateFlow viewModelIsGenerating = (viewModel != null) ? viewModel.isGenerating() : null;
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelIsGenerating);
                    // safeUnbox turns a null value or a missing flow into false, so with no
                    // viewModel the footer is gone and the message is shown.
                    boolean isGenerating = ViewDataBinding.safeUnbox(viewModelIsGenerating != null ? (Boolean) viewModelIsGenerating.getValue() : null);
                if((dirtyFlags & 0x51L) != 0) {
                    if(isGenerating) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }
                    footerVisibility = isGenerating ? View.VISIBLE : View.GONE;
                    messageVisibility = isGenerating ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x52L) != 0) {
                    // read viewModel.showConnectGuide
                    androidx.lifecycle.MutableLiveData<Boolean> viewModelShowConnectGuide = (viewModel != null) ? viewModel.getShowConnectGuide() : null;
                    updateLiveDataRegistration(1, viewModelShowConnectGuide);
                    boolean showConnectGuide = ViewDataBinding.safeUnbox(viewModelShowConnectGuide != null ? viewModelShowConnectGuide.getValue() : null);
                if((dirtyFlags & 0x52L) != 0) {
                    if(showConnectGuide) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // INVISIBLE, unlike GONE, keeps the back button's space in the layout while
                    // the guide is hidden.
                    backButtonVisibility = showConnectGuide ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x54L) != 0) {
                    // read viewModel.timerText
                    kotlinx.coroutines.flow.MutableStateFlow viewModelTimerText = (viewModel != null) ? viewModel.getTimerText() : null;
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelTimerText);
                    String timerText = viewModelTimerText != null ? (String) viewModelTimerText.getValue() : null;
                    // Formats lbl_code_will_expire with the timer text as its argument. A missing
                    // flow passes null as that argument.
                    codeWillExpireText = messageView.getResources().getString(R.string.lbl_code_will_expire, timerText);
            }
            if ((dirtyFlags & 0x58L) != 0) {
                    // read viewModel.childConnected
                    androidx.lifecycle.MutableLiveData<Boolean> viewModelChildConnected = (viewModel != null) ? viewModel.getChildConnected() : null;
                    updateLiveDataRegistration(3, viewModelChildConnected);
                    boolean childConnected = ViewDataBinding.safeUnbox(viewModelChildConnected != null ? viewModelChildConnected.getValue() : null);
                if((dirtyFlags & 0x58L) != 0) {
                    if(childConnected) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    logoVisibility = childConnected ? View.VISIBLE : View.GONE;
            }
        }
        // Each view is written only when its own mask matches. For example, a timerText change
        // sets only 0x4: 0x4 & 0x54 is nonzero, but 0x4 & 0x52, 0x4 & 0x58 and 0x4 & 0x51 are
        // zero, so only the message text is updated.
        if ((dirtyFlags & 0x52L) != 0) {
            this.btnBack.setVisibility(backButtonVisibility);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            this.ivCross.setVisibility(logoVisibility);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, codeWillExpireText);
        }
        // The message and the footer take opposite visibilities from one isGenerating value, so
        // after this pass exactly one of them is visible.
        if ((dirtyFlags & 0x51L) != 0) {
            this.messageView.setVisibility(messageVisibility);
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
            // 64 is 0x40, a bit included in every mask, so the next pass rereads all four sources
            // and rewrites every bound view.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }
    @Override
    public final void setViewModel(com.evnevo.familykeeper.parent.ui.vms.GeneratePairingCodeViewModel Viewmodel) {
        this.viewModel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @androidx.annotation.NonNull
    public static PairingCodeBindingImpl inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.evnevo.familykeeper.parentalcontrol.parents.R.layout.fragment_child_pairing_code, root, attachToRoot);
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
