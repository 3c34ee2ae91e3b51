/*
 * Base binding exposing the confirm button and the address text view of the address layout;
 * AddressBinding supplies both from its mapped slots.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evnevo.familykeeper.ui.custom.LoadingMaterialButton;

public abstract class AddressConfirmBaseBinding extends ViewDataBinding {
    public final LoadingMaterialButton btnConfirmLocation;
    public final TextView tvAddress;

    public AddressConfirmBaseBinding(Object _bindingComponent, View root,
            LoadingMaterialButton btnConfirmLocation, TextView tvAddress) {
        // No observed local fields are reserved.
        super(_bindingComponent, root, 0);
        this.btnConfirmLocation = btnConfirmLocation;
        this.tvAddress = tvAddress;
    }
}
