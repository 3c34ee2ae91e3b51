package app.ui.callbacks;

import com.evnevo.familykeeper.parent.ui.activities.AddKidActivity;

/**
 * @interface AddKidInjector
 * @brief injector for Add Kid Activity, implemented by the injection component
 * and called from AbstractAddKidActivity
 */
public interface AddKidInjector {
    /**
     * @method injectAddKid
     * @param addKidActivity parameter is the activity to inject
     * @brief performs field injection on the given activity
     */
    void injectAddKid(final AddKidActivity addKidActivity);
}
