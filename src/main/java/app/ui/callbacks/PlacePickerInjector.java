package app.ui.callbacks;

import com.evnevo.familykeeper.parent.ui.activities.PlacePickerActivity;

/**
 * @interface PlacePickerInjector
 * @brief injector for Place Picker Activity, implemented by the injection component
 * and called from AbstractPlacePickerActivity
 */
public interface PlacePickerInjector {
    /**
     * @method injectPlacePicker
     * @param placePickerActivity parameter is the activity to inject
     * @brief performs field injection on the given activity
     */
    void injectPlacePicker(final PlacePickerActivity placePickerActivity);
}
