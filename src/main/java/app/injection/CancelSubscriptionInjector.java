/*
 * Declares the single method that injects a ScreenViewFragment's dependencies.
 */
package app.injection;

public interface CancelSubscriptionInjector {
    public abstract void injectCancelSubscription(final ScreenViewFragment bottomSheet);
}
