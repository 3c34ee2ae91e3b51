/*
 * Gathers the visual settings of one screen: colours, background drawable, header, card, button,
 * description, coupon, trial image and terms.
 */
package app.ixvirix

import android.graphics.drawable.Drawable

/**
 * Only couponConfig and trialImgConfig may be null; the trial description text and colour are
 * required even without a trial image.
 */
data class IxviRixConfig(
    val backBtnColor: Int,
    val bgColor: Int,
    val bgImg: Drawable,

    val headerConfig: HeaderConfig,
    val cardConfig: CardConfig,
    val btnText: CharSequence,
    val btnTextColor: Int,
    val btnColor: Int,

    val descriptionText: CharSequence,
    val descriptionTextColor: Int,

    val couponConfig: CouponConfig?,

    val trialImgConfig: TrialImgConfig?,
    val trialDescriptionText: CharSequence,
    val trialDescriptionTextColor: Int,

    val termsConfig: TermsConfig,
)
