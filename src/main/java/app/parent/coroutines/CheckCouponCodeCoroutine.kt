package app.parent.coroutines

import com.evnevo.familykeeper.parent.ui.vms.SubscriptionsViewModel

/**
 * The coupon meta info is read from remote config on every check.
 */
internal suspend fun SubscriptionsViewModel.checkCouponCode(couponCode: String) =
    productRepository.checkCoupon(
        offerRepository.prefs.getStringOr("CouponMetaConfig", "default"),
        couponCode
    )
