/*
 * Exposes an included toolbar binding as content. It passes 1 as the local field count, so the
 * base class reserves one observed-field slot.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding2.BaseWhiteToolbarBinding;

public abstract class ContainerBinding extends ViewDataBinding {

    public final BaseWhiteToolbarBinding content;
    
    public ContainerBinding(final Object o, final View view, final BaseWhiteToolbarBinding content) {
        super(o, view, 1);
        this.content = content;
    }
    
}
