/*
 * Exposes the card wrapping an app icon and the icon image itself; AppIconBinding fills both from
 * its view slots.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class AppIconBaseBinding extends ViewDataBinding {
    public final MaterialCardView iconCard;
    public final AppCompatImageView ivAppIcon;

    public AppIconBaseBinding(Object _bindingComponent, View root, MaterialCardView iconCard,
            AppCompatImageView ivAppIcon) {
        // Zero observed local fields, so nothing here is watched.
        super(_bindingComponent, root, 0);
        this.iconCard = iconCard;
        this.ivAppIcon = ivAppIcon;
    }
}
