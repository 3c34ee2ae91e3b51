/*
 * Base binding exposing one UnderLineButtonView, btnUnderLine, for layouts built around that
 * button; no fields are observed.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evnevo.familykeeper.ui.custom.UnderLineButtonView;

public abstract class UnderLineButtonBaseBinding extends ViewDataBinding {
    public final UnderLineButtonView btnUnderLine;

    public UnderLineButtonBaseBinding(Object _bindingComponent, View root,
            UnderLineButtonView btnUnderLine) {
        super(_bindingComponent, root, 0);
        this.btnUnderLine = btnUnderLine;
    }
}
