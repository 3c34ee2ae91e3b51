/*
 * Cast target for the component in InjectableFragment; injects a CancelSubscriptionFragment.
 */
package app.injection;

public interface CouponInjector {
    public abstract void injectCoupon(final CancelSubscriptionFragment f);
}
