package app.parent.coroutines

import com.evnevo.familykeeper.parent.ui.vms.SubscriptionsViewModel

/**
 * The coupon URL is read from remote config on every check.
 */
internal suspend fun SubscriptionsViewModel.checkCouponCode(couponCode: String) =
    subscriptionRepository.checkCoupon(
        couponUrl = remoteConfig.storage.getString("CouponMetaConfig", "default"),
        coupon = couponCode
    )
