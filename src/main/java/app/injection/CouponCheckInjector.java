/*
 * Cast target for the component in CouponCheckDialogFragment; injects a CouponCheckFragmentDialog.
 */
package app.injection;

public interface CouponCheckInjector {
    public abstract void injectCouponCheck(final CouponCheckFragmentDialog f);
}
