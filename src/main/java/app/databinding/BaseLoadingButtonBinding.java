/*
 * Abstract binding that exposes a single loading button set once in the constructor. It observes
 * no fields and carries a static constant that is always 0.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evnevo.familykeeper.ui.custom.LoadingMaterialButton;

public abstract class BaseLoadingButtonBinding extends ViewDataBinding {
    public final LoadingMaterialButton loadingButton;

    public BaseLoadingButtonBinding(Object bindingComponent, View root
        , LoadingMaterialButton loadingButton
    ) {
        super(bindingComponent, root, 0);
        this.loadingButton = loadingButton;
    }

    public static final int includeIndex;
    static {
        includeIndex = 0;
    }

}
