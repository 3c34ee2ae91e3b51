/*
 * Suspends while collecting the view model's coupon banner states into KidsCouponCollector.
 */
package app.kids.ui

import com.evnevo.familykeeper.parent.ui.fragments.KidsFragment

suspend fun KidsCouponContinuation(fragment: KidsFragment) {
  val model = fragment.viewModel
  model.couponBannerFlow
    .collect(KidsCouponCollector(fragment))
}
