/*
 * Declares the single callback that supplies an AddPlaceActivity with its dependencies.
 */
package app.ui.callbacks;

import com.evnevo.familykeeper.parent.ui.activities.AddPlaceActivity;

public interface AddPlaceInjector {

    void injectAddPlaceActivity(AddPlaceActivity addPlaceActivity);
}
