package app.ui.callbacks;

import com.evnevo.familykeeper.parent.ui.activities.SubscriptionsActivity;

/**
 * @interface SubscriptionsInjector
 * @brief injector for Subscriptions Activity, implemented by the injection component
 */
public interface SubscriptionsInjector {
    /**
     * @method injectSubscriptions
     * @param subscriptionsActivity parameter is the activity to inject
     * @brief performs field injection on the given activity
     */
    void injectSubscriptions(final SubscriptionsActivity subscriptionsActivity);
}
