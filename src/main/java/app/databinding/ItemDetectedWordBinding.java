/*
 * Holds the switch and two text views of one detected-word item, together with the DetectedWord it
 * shows. setDetectedWord is left to a concrete subclass, and the constructor assigns only the
 * views, so detectedWord stays null until it is set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.evnevo.familykeeper.data.responses.DetectedWord;
import com.evnevo.familykeeper.ui.custom.CustomSwitchMaterial;

public abstract class ItemDetectedWordBinding extends ViewDataBinding {
    public static final int NONE;
    public DetectedWord detectedWord;
    public final CustomSwitchMaterial switchView;
    public final MaterialTextView titleView;
    public final MaterialTextView descriptionView;

    static {
        NONE = 0;
    }

    public abstract void setDetectedWord(DetectedWord detectedWord);

    public ItemDetectedWordBinding(Object obj, View view, CustomSwitchMaterial customSwitchMaterial, MaterialTextView materialTextView, MaterialTextView materialTextViewWatched) {
        // No observed local fields; the item reacts only to an explicit set.
        super(obj, view, 0);
        this.switchView = customSwitchMaterial;
        this.titleView = materialTextView;
        this.descriptionView = materialTextViewWatched;
    }
}
