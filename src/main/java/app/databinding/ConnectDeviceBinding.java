/*
 * Holds the three views of the connect-device layout that callers use: the connect button, the
 * card and an icon.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class ConnectDeviceBinding extends ViewDataBinding {

    public final MaterialButton connectButton;
    public final MaterialCardView card;
    public final AppCompatImageView iconView;

    public ConnectDeviceBinding(Object obj, View view, MaterialButton connectButton,
            MaterialCardView card, AppCompatImageView iconView) {
        // The count 0 passed to ViewDataBinding means no observed fields are tracked. The three
        // views are fixed once, here.
        super(obj, view, 0);
        this.connectButton = connectButton;
        this.card = card;
        this.iconView = iconView;
    }

}
