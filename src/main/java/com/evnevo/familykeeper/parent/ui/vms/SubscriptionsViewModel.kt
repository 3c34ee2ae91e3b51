/*
 * Builds the subscription paywall screen state from remote config and Play Billing product
 * details. loadProducts reads product entries from the config, while loadPlans takes entries that
 * a caller obtains from applyCoupon. Both pass the entries through fetchOffers, which queries
 * billing and picks one subscription offer per entry under a "YEARLY" or "MONTHLY" key, and store
 * the result in offersByProductId. buildScreenState then turns the first two offers and many
 * styling keys into an IxviRixConfig: getCardPriceConfig formats each price card, and
 * createBgDrawable makes the background, either a nine-patch decoded from a downloaded bitmap or a
 * plain color. Each load call publishes LOADING first, then either a failure sequence or a success
 * sequence that ends in SuccessResult carrying the config.
 */
package com.evnevo.familykeeper.parent.ui.vms

import app.analytics.AnalyticsHub
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.NinePatchDrawable
import android.net.Uri
import app.filter.ApiResult
import com.android.billingclient.api.ProductDetails
import com.evnevo.familykeeper.domain.models.ErrorResponse
import com.evnevo.familykeeper.parent.core.ParentAppController
import com.evnevo.familykeeper.parent.data.billing.BillingLifecycleManager
import com.evnevo.familykeeper.parent.data.billing.FetchResult
import com.evnevo.familykeeper.parent.domain.models.ProductIdItem
import com.evnevo.familykeeper.parentalcontrol.parents.R
import app.common.ImageLoader
import app.common.StateViewModel
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.extensions.bold
import app.extensions.fillPlaceholders
import app.extensions.getContextColor
import java.math.RoundingMode
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import app.logging.Logger2
import app.auth.Range
import app.ixvirix.CardConfig
import app.ixvirix.CardPriceConfig
import app.ixvirix.CouponConfig
import app.ixvirix.CouponHeader
import app.ixvirix.CouponLabel
import app.ixvirix.HeaderConfig
import app.ixvirix.PlanEffect
import app.ixvirix.IxviRixConfig
import app.ixvirix.IxviRixOffer
import app.ixvirix.IxviRixUiData
import app.ixvirix.PlanScreenEvent
import app.ixvirix.PlanLoadState
import app.ixvirix.TermsConfig
import app.ixvirix.TrialImgConfig
import app.remoteconfig.RemoteConfigReader
import app.parent.repos.CouponRepository
import app.parent.repos.GeneralConfigRepository
import app.parent.repos.PlanConfigRepository
import app.parent.repos.SubscriptionRepository
import app.parent.coroutines.checkCouponCode
import app.state2.LoadState
import app.core.SharedPreferencesStore
import app.di.UserStateManager

/**
 * app supplies string and color resources and the context for image loading; ixviRixRepository
 * supplies both the product list config (ixviRixItemsFlow) and the styling config
 * (ixviRixUiConfigFlow).
 */
class SubscriptionsViewModel @Inject constructor(
    private val app: ParentAppController,
    val ixviRixRepository: PlanConfigRepository,
    val couponRepository: SubscriptionRepository,
    val productRepository: CouponRepository,
    val offerRepository: GeneralConfigRepository,
    val billingManager: BillingLifecycleManager,
    val userStateManager: UserStateManager,
    private val imageLoader: ImageLoader,
    val prefs: SharedPreferencesStore,
    val analytics: AnalyticsHub
) : StateViewModel<IxviRixUiData>() {

    /**
     * Replaced on every loadProducts or loadPlans call before the screen is built. Its keys are
     * only "YEARLY" or "MONTHLY", the type chosen in fetchOffers, so it holds at most two offers.
     * Values keep the insertion order of the config items.
     */
    var offersByProductId: Map<String, IxviRixOffer> = emptyMap()

    /**
     * Locale.US symbols give a dot decimal separator and comma grouping whatever the device
     * locale. With DOWN rounding, 1234.5678 formats as "1,234.56", 4.999 as "4.99", and 10.0 as
     * "10", because the fraction digits are optional.
     */
    private val priceFormat = DecimalFormat("###,##0.##", DecimalFormatSymbols(Locale.US)).apply {
        roundingMode = RoundingMode.DOWN
    }

    val productsFlow = MutableStateFlow<PlanEffect>(PlanEffect.Idle)

    val productsFlowRef = productsFlow

    val offersFlow = MutableStateFlow<PlanScreenEvent>(PlanScreenEvent.Dismissed)

    val offersFlowRef = offersFlow

    val detailsFlow = MutableStateFlow<PlanLoadState>(PlanLoadState.Loading)

    val detailsFlowRef = detailsFlow

    /**
     * Runs the coupon check on the IO dispatcher and returns its product list only when the call
     * succeeded with a non-empty list. Every other outcome logs a Fail event and returns null. The
     * failure detail is the server message (or its error field) for FailureResult, the exception
     * message for ExceptionResult, and empty for a success with no products, so an empty list logs
     * as "CODE,".
     */
    suspend fun applyCoupon(couponCode: String): List<ProductIdItem>? {
        analytics.logEvent(EventType.CouponAppliedEvent, TrackedEvent.Start, couponCode)
        val result = withContext(Dispatchers.IO) {
            checkCouponCode(couponCode)
        }
        if (result is ApiResult.SuccessResult) {
            val productIds = result.body.productList
            if (!productIds.isNullOrEmpty()) return productIds
        }
        val extra = when (result) {
            is ApiResult.FailureResult -> result.body.message ?: result.body.error
            is ApiResult.ExceptionResult -> result.body.message
            else -> ""
        }
        analytics.logEvent(EventType.CouponAppliedEvent, TrackedEvent.Fail, "$couponCode,$extra")
        return null
    }

    /**
     * Builds the default, coupon-free screen from the product list in remote config. Entries
     * lacking a productId or offerTag are skipped, while a missing period becomes an empty string.
     * The collected items then go through fetchOffers, and the screen is built only when two
     * offers come back.
     */
    suspend fun loadProducts() {
        state.value = ApiResult.ResponseState(LoadState.LOADING)
        val items = mutableListOf<ProductIdItem>()
        ixviRixRepository.ixviRixItemsFlow.value.run {
            getArrayLength("items").let { maxLen ->
                for (i in 0..maxLen) {
                    // Keys use the path form items/<index>/<field>, e.g. items/0/productId for the
                    // first entry.
                    val productId = getString(String.format("items/%s/productId", i))
                    val offerTag = getString(String.format("items/%s/offerTag", i))
                    val period = getString(String.format("items/%s/period", i)) ?: ""
                    if (!productId.isNullOrEmpty() && !offerTag.isNullOrEmpty()) {
                        items.add(
                            ProductIdItem(productId, offerTag, period)
                        )
                    }
                }
            }
        }
        offersByProductId = fetchOffers(items)
        // buildScreenState reads offers[0] and offers[1], so anything under two offers ends here
        // with failure states instead of an index error. Because offers are keyed by YEARLY or
        // MONTHLY, passing this check means both were found.
        if (offersByProductId.isEmpty() || offersByProductId.count() <= 1) {
            state.value = ApiResult.FailureResult(ErrorResponse())
            state.value = ApiResult.ResponseState(LoadState.EMPTY)
            state.value = ApiResult.ResponseState(LoadState.ERROR)
            return
        }
        // Offers are passed in map order, so the card pair follows the order in which their config
        // items produced them.
        buildScreenState(
            null, offersByProductId.values.toList()
        ).also { config ->
            state.value = ApiResult.ResponseState(LoadState.EMPTY)
            state.value = ApiResult.ResponseState(LoadState.SUCCESS)
            state.value = ApiResult.SuccessResult(IxviRixUiData(config, null))
        }
    }

    /**
     * Follows the same flow as loadProducts but for items obtained from a coupon. The coupon code
     * is logged as a Fail event when fewer than two offers resolve and as Success otherwise. It is
     * also carried into the coupon header of the built config and into the IxviRixUiData.
     */
    suspend fun loadPlans(items: List<ProductIdItem>, couponCode: String) {
        state.value = ApiResult.ResponseState(LoadState.LOADING)

        offersByProductId = fetchOffers(items)
        if (offersByProductId.isEmpty() || offersByProductId.count() <= 1) {
            analytics.logEvent(EventType.CouponAppliedEvent, TrackedEvent.Fail, couponCode)
            state.value = ApiResult.FailureResult(ErrorResponse())
            state.value = ApiResult.ResponseState(LoadState.EMPTY)
            state.value = ApiResult.ResponseState(LoadState.ERROR)
            return
        }

        buildScreenState(
            couponCode, offersByProductId.values.toList()
        ).let { config ->
            analytics.logEvent(EventType.CouponAppliedEvent, TrackedEvent.Success, couponCode)

            state.value = ApiResult.ResponseState(LoadState.EMPTY)
            state.value = ApiResult.ResponseState(LoadState.SUCCESS)
            state.value = ApiResult.SuccessResult(IxviRixUiData(config, couponCode))
        }
    }

    /**
     * Converts an ISO 8601 billing period to a month count by its last letter: "P1M" gives 1,
     * "P1Y" gives 1 * 12 = 12, and "P1W" gives 1 * 4 = 4. Any other ending, such as "P3D" or an
     * empty string, gives 1. A number that fails to parse yields -1 before the multiplier, so
     * "P1Y6M" (ends in M, leaving "1Y6") gives -1.
     */
    fun periodToMonths(period: String): Int {
        val p = period.replace("P", "")
        return if (p.endsWith("M", true)) p.replace("M", "").toIntCatching()
        else if (p.endsWith("W", true)) p.replace("W", "").toIntCatching() * 4
        else if (p.endsWith("Y", true)) p.replace("Y", "").toIntCatching() * 12
        else 1
    }

    /**
     * Returns -1 instead of throwing for any text that is not a plain integer.
     */
    private fun String.toIntCatching() = try {
        toInt()
    } catch (ex: NumberFormatException) {
        -1
    }

    /**
     * Returns null when the key is absent. A present but malformed value lets Color.parseColor
     * throw IllegalArgumentException, and nothing in buildScreenState catches it.
     */
    private fun RemoteConfigReader.getColorOrNull(pattern: String): Int? =
        getString(pattern)?.let {
            Color.parseColor(it)
        }


    /**
     * Reads the styling config once and assembles every visual part of the paywall, with each key
     * falling back to a string or color resource when absent. It suspends only for the background
     * drawable, which may download an image. The caller must pass at least two offers, because the
     * card pair reads offers[0] and offers[1].
     */
    private suspend fun buildScreenState(
        couponCode: String?, offers: List<IxviRixOffer>
    ): IxviRixConfig {
        return ixviRixRepository.ixviRixUiConfigFlow.value.let { config ->
            val isBoldBtnText = config.getBoolean("goBtn/isBold") == true
            val btnText = (config.getString("goBtn/text")
                ?: app.getString(R.string.lbl_get_started)).let {
                if (isBoldBtnText) it.bold() else it
            }

            // The trial description template is filled only when a support mail text is configured
            // and the template contains %s; otherwise the template is used as is. The mail text is
            // bolded only when supportMailBold is true.
            val descText = (config.getString("trialText/textTemplate")
                ?: app.getString(R.string.lbl_valid_first_charge)).let filler@{
                val mail = config.getString("trialText/supportMailText") ?: return@filler it
                if (!it.contains("%s")) return@filler it
                val isBoldMail = config.getBoolean("trialText/supportMailBold") ?: false
                it.fillPlaceholders(
                    if (isBoldMail) mail.bold() else mail
                )
            }
            val btnBackColor = config.getColor("backBtnColor", R.color.black)
            val bgColor = config.getColor("bgColor", R.color.light_gray)
            val btnBg = config.createBgDrawable()

            // An empty or missing image URL falls back to a bundled asset with its own fixed
            // ratio. A configured URL without a ratio uses "1:1".
            val topImg = config.getString("topImg/url").let {
                if (it.isNullOrEmpty()) {
                    HeaderConfig(
                        Uri.parse("file:///android_asset/promo/bg_regular_fallback.png"), "1:0.626"
                    )
                } else {
                    HeaderConfig(
                        Uri.parse(it), config.getString("topImg/ratio") ?: "1:1"
                    )
                }
            }
            val cardDefStrokeColor = config.getColor("cardConfig/stroke/color", R.color.purple_light_10)
            val cardActStrokeColor = config.getColor("cardConfig/stroke/activeColor", R.color.color_primary)
            // Popular-card strokes fall back to the regular stroke colors rather than to
            // resources. So overriding only cardConfig/stroke/color also changes the popular
            // border.
            val cardPopularDefStrokeColor = config.getColorOrNull("cardConfig/stroke/popularStroke/color")
                ?: cardDefStrokeColor
            val cardPopularActStrokeColor = config.getColorOrNull("cardConfig/stroke/popularStroke/activeColor")
                ?: cardActStrokeColor
            // The pair order matches the order of the offersByProductId values passed in.
            val items = config.getCardPriceConfig(offers[0]) to config.getCardPriceConfig(offers[1])
            val cardConfig = CardConfig(
                priceConfigPair = items,
                selectMarkerColor = config.getColor("cardConfig/selectMarker/color", R.color.dark_gray_40),
                selectMarkerActiveColor = config.getColor("cardConfig/selectMarker/activeColor", R.color.purple_180),
                bgColor = config.getColor("cardConfig/bgColor", R.color.white),
                activeColor = config.getColor("cardConfig/activeColor", R.color.purple_light_10),
                borderColor = cardDefStrokeColor,
                borderActiveColor = cardActStrokeColor,
                popularBorder = cardPopularDefStrokeColor,
                popularActiveBorder = cardPopularActStrokeColor,
                popularText = config.getString("cardConfig/popularLabel/text")
                    ?: app.getString(R.string.lbl_most_popular),
                popularBgColor = config.getColor("cardConfig/popularLabel/bgColor", R.color.color_primary),
                popularTextColor = config.getColor("cardConfig/popularLabel/textColor", R.color.white),
                isPopularAsHeader = config.getBoolean("cardConfig/popularLabel/isPopularAsHeader") == true,
                isAnimated = config.getBoolean("cardConfig/isAnimated") == true
            )

            val btnTextColor = config.getColor("goBtn/textColor", R.color.white)
            val btnColor = config.getColor("goBtn/color", R.color.color_primary)
            val tagText = config.getString("descText/text") ?: app.getString(R.string.lbl_get_unlimited_access)
            val tagTextColor = config.getColor("descText/color", R.color.black)

            // The coupon block exists only when label text is configured; without it no coupon UI
            // is built, even after a coupon was applied. The header is added only for a non-empty
            // couponCode, with the code inserted through String.format. For example, a template
            // "Code %s applied" with "SAVE10" gives "Code SAVE10 applied".
            val couponLabelText = config.getString("couponConfig/label/text")
            val couponConfig = if (couponLabelText != null) {
                val couponLabelColor = config.getColor("couponConfig/label/textColor", R.color.purple_180)
                // Unlike most flags in this method, the label's bold and underline default to true
                // when the key is missing.
                val isCouponLabelBold = config.getBoolean("couponConfig/label/isBold") ?: true
                val isCouponLabelUnderline = config.getBoolean("couponConfig/label/isUnderline") ?: true
                val couponLabel = CouponLabel(
                    couponLabelText, couponLabelColor, isCouponLabelBold, isCouponLabelUnderline
                )
                if (couponCode.isNullOrEmpty()) {
                    CouponConfig(couponLabel, couponHeader = null)
                } else {
                    val headerTextTemplate = config.getString("couponConfig/header/textTemplate")
                        ?: app.getString(R.string.lbl_coupon_applied)
                    val couponHeader = CouponHeader(
                        isBold = config.getBoolean("couponConfig/header/isBold") ?: false,
                        text = String.format(
                            headerTextTemplate,
                            couponCode
                        ),
                        textColor = config.getColor("couponConfig/header/textColor", R.color.purple),
                        bgColor = config.getColor("couponConfig/header/bgColor", R.color.green_light)
                    )
                    CouponConfig(couponLabel, couponHeader)
                }
            } else {
                null
            }

            // The trial image is shown only when both its URL and its ratio are configured; either
            // one missing gives null.
            val trialImgConfig = config.getString("trialImg/url")?.let {
                config.getString("trialImg/ratio")?.let { ratio ->
                    TrialImgConfig(it, ratio)
                }
            }
            val trialDescColor = config.getColor("trialText/color", R.color.dark_gray_60)

            val termsText = config.getString("terms/text") ?: app.getString(R.string.lbl_promo_terms)
            val termsTextColor = config.getColor("terms/color", R.color.color_primary)
            val isTermsBold = config.getBoolean("terms/isBold") == true
            val isTermsUnderline = config.getBoolean("terms/isUnderline") == true
            val termsUrl = config.getString("terms/url") ?: "https://company.example/terms-of-use/"
            val termsConfig = TermsConfig(termsText, termsTextColor, isTermsBold, isTermsUnderline, termsUrl)

            IxviRixConfig(
                backBtnColor = btnBackColor,
                bgColor = bgColor,
                bgImg = btnBg,
                headerConfig = topImg,
                cardConfig = cardConfig,
                btnText = btnText,
                btnTextColor = btnTextColor,
                btnColor = btnColor,
                descriptionText = tagText,
                descriptionTextColor = tagTextColor,
                couponConfig = couponConfig,
                trialImgConfig = trialImgConfig,
                trialDescriptionText = descText,
                trialDescriptionTextColor = trialDescColor,
                termsConfig = termsConfig
            )
        }
    }

    /**
     * Builds one price card from an offer. Labels come from the last letter of the offer period,
     * the price and old price are formatted from micros, and the subtitle gives a per-month
     * breakdown using periodToMonths. The price and old-price flags compare with != false, so they
     * default to on when the key is missing.
     */
    private fun RemoteConfigReader.getCardPriceConfig(item: IxviRixOffer): CardPriceConfig {
        val period = item.period
        // Suffix mapping example: "P1Y" becomes "1Y" and picks the annual label pair. A period
        // with no matching suffix, including the empty period stored when no base phase was found,
        // yields two empty labels.
        val (periodLbl: String, perLbl: String) = try {
            val p = period.replace("P", "")
            when {
                p.endsWith("M", true) -> app.getString(R.string.lbl_per_monthly) to app.getString(
                    R.string.lbl_per_month
                )

                p.endsWith("W", true) -> app.getString(R.string.lbl_per_weekly) to app.getString(
                    R.string.lbl_per_week
                )

                p.endsWith("Y", true) -> app.getString(R.string.lbl_per_annual) to app.getString(
                    R.string.lbl_per_year
                )

                else -> "" to ""
            }
        } catch (ex: Exception) {
            Logger2.error("Error parse period from the billing", tag = "BILLING", ex)
            "" to ""
        }

        val isBoldPer = getBoolean("cardConfig/period/isBold") == false
        val periodHtml = if (isBoldPer) periodLbl else periodLbl.bold()
        val periodColor = getColor("cardConfig/period/color", R.color.dark_gray)

        val isBoldPriceText = getBoolean("cardConfig/price/isBold") != false
        // Micros are millionths of the currency unit, so 59990000 becomes 59.99.
        val priceValue = item.priceMicros / 1e6
        val priceHtml = item.currencySymbol().let { symbol ->
            val priceText = "$symbol${priceFormat.format(priceValue)}"
            if (isBoldPriceText) priceText.bold() else priceText
        }
        val priceColor = getColor("cardConfig/price/color", R.color.dark_gray)

        val isBoldOldPriceText = getBoolean("cardConfig/oldPrice/isBold") != false
        // introPriceMicros is positive only when fetchOffers found two or more paid phases.
        // Otherwise it is -1, which leaves the old-price text empty.
        val oldPriceHtml = if (item.introPriceMicros > 0) {
            val priceText = "${item.currencySymbol()}${priceFormat.format(item.introPriceMicros / 1e6)}"
            if (isBoldOldPriceText) priceText.bold() else priceText
        } else ""
        val oldPriceColor = getColor("cardConfig/oldPrice/color", R.color.dark_gray_60)
        val isOldPriceCross = getBoolean("cardConfig/oldPrice/isCross") != false

        // With two paid phases, the template gets both per-month amounts. A period of exactly
        // "P1M" needs no breakdown and gets empty text, and any other period gets one per-month
        // amount. Example: 59990000 micros over "P1Y" is 59.99 / 12 = 4.99916, shown as 4.99
        // because of DOWN rounding. Errors are logged and leave the subtitle empty.
        val subtitle = try {
            val months = periodToMonths(period)
            when {
                item.introPriceMicros > 0 -> {
                    val template = app.getString(R.string.lbl_works_out_then_formatted)
                    val sp = item.currencySymbol()
                    String.format(
                        template,
                        sp + priceFormat.format(priceValue / months),
                        sp + priceFormat.format(item.introPriceMicros / 1e6 / months)
                    )
                }

                period == "P1M" -> ""
                else -> String.format(
                    app.getString(R.string.lbl_works_out_formatted),
                    item.currencySymbol() + priceFormat.format(priceValue / months),
                )
            }
        } catch (ex: Exception) {
            Logger2.warning("Error build subtitle for promo item", tag = "BILLING", ex)
            ""
        }
        val subtitleColor = getColor("cardConfig/subtitle/color", R.color.dark_gray)
        return CardPriceConfig(
            priceText = priceHtml,
            priceColor = priceColor,
            oldPriceText = oldPriceHtml,
            oldPriceColor = oldPriceColor,
            isOldPriceCross = isOldPriceCross,
            subtitleText = subtitle,
            subtitleColor = subtitleColor,
            periodText = periodHtml,
            periodColor = periodColor,
            periodLblText = perLbl,
            periodLblColor = getColor("cardConfig/price/periodLbl/color", R.color.dark_gray_60)
        )
    }

    /**
     * Uses the config color when present, otherwise the resource color resolved through the app
     * context.
     */
    private fun RemoteConfigReader.getColor(key: String, defaultColor: Int): Int {
        return getColorOrNull(key) ?: app.getContextColor(defaultColor)
    }

    /**
     * Downloads bgImg on the IO dispatcher and treats it as a nine-patch source: a one-pixel
     * marker border whose black pixels on the top and left edges mark stretchable columns and
     * rows. The border is cropped off, and a serialized chunk is built for NinePatchDrawable with
     * zero padding. With no URL or no bitmap, it returns a solid GradientDrawable in the
     * background color.
     */
    private suspend fun RemoteConfigReader.createBgDrawable(): Drawable {
        val imgUrl = getString("bgImg")
        if (imgUrl != null) {
            val bmp = withContext(Dispatchers.IO) {
                imageLoader.fetchBitmap(app, imgUrl)
            }
            val res = app.resources
            if (bmp != null) {
                val width = bmp.width
                val height = bmp.height
                val chunkW = ArrayList<Range>()

                // Opaque black pixels on the top border mark horizontal stretch areas
                var startX = -1
                // Scans only the inner top-edge pixels, skipping the corners. Ranges are stored in
                // cropped coordinates, start inclusive and end exclusive: black pixels at x = 5..9
                // open a run with startX = 4, which closes at x = 10 as Range(4, 9).
                for (x in 1 until width - 1) {
                    val color = bmp.getPixel(x, 0)
                    val a = Color.alpha(color)
                    val r = Color.red(color)
                    val g = Color.green(color)
                    val b = Color.blue(color)
                    // Only fully opaque pure black counts as a marker; any other color, including
                    // translucent black, ends a run.
                    if (a == 255 && r == 0 && g == 0 && b == 0) {
                        if (startX == -1) startX = x - 1
                    } else {
                        if (startX != -1) {
                            chunkW.add(
                                Range(startX, x - 1)
                            )
                            startX = -1
                        }
                    }
                }
                // A run still open at the last inner pixel closes at width - 2, which equals the
                // cropped width.
                if (startX != -1) {
                    chunkW.add(
                        Range(startX, width - 2)
                    )
                }

                // Opaque black pixels on the left border mark vertical stretch areas
                val chunkH = ArrayList<Range>()
                // startX is reused as the row start for the vertical scan, so it must be reset
                // after the horizontal pass.
                startX = -1
                for (y in 1 until height - 1) {
                    val color = bmp.getPixel(0, y)
                    val a = Color.alpha(color)
                    val r = Color.red(color)
                    val g = Color.green(color)
                    val b = Color.blue(color)
                    if (a == 255 && r == 0 && g == 0 && b == 0) {
                        if (startX == -1) startX = y - 1
                    } else {
                        if (startX != -1) {
                            chunkH.add(
                                Range(startX, y - 1)
                            )
                            startX = -1
                        }
                    }
                }
                if (startX != -1) {
                    chunkH.add(
                        Range(startX, height - 2)
                    )
                }

                // Drops the one-pixel border on every side, so a 100x50 source becomes 98x48, and
                // the ranges found above line up with it.
                val unscaledBitmap = Bitmap.createBitmap(bmp, 1, 1, bmp.width - 2, bmp.height - 2)

                // Serialized nine-patch chunk: header, padding, x/y divs and region colors
                val buffer = ByteBuffer.allocate(32 + chunkW.size * 8 + chunkH.size * 8 + 36)
                    .order(ByteOrder.nativeOrder())

                // The buffer holds a 32-byte header, 8 bytes per range (two ints), and 36 bytes
                // for nine 4-byte region color entries. With two column ranges and one row range
                // that is 32 + 16 + 8 + 36 = 92 bytes, written in native byte order.
                buffer.put(1)
                // Div counts are two per range (start and end), so two column ranges store 4.
                // Counts above 127 wrap when cast to a byte.
                buffer.put((chunkW.size * 2).toByte())
                buffer.put((chunkH.size * 2).toByte())
                // Nine matches the number of region color entries written at the end of the
                // buffer.
                buffer.put(9)
                // Seven zero ints complete the 32-byte header after the four leading bytes, which
                // leaves the padding at zero.
                buffer.putInt(0)
                buffer.putInt(0)
                buffer.putInt(0)
                buffer.putInt(0)
                buffer.putInt(0)
                buffer.putInt(0)
                buffer.putInt(0)

                // Column ranges are written before row ranges, in the same order as the two counts
                // in the header.
                for (divisor in chunkW) {
                    buffer.putInt(divisor.start)
                    buffer.putInt(divisor.end)
                }
                for (divisor in chunkH) {
                    buffer.putInt(divisor.start)
                    buffer.putInt(divisor.end)
                }

                // Nine region color entries, one int each, all written with the same value,
                // matching the count of 9 in the header.
                buffer.putInt(1)
                buffer.putInt(1)
                buffer.putInt(1)
                buffer.putInt(1)
                buffer.putInt(1)
                buffer.putInt(1)
                buffer.putInt(1)
                buffer.putInt(1)
                buffer.putInt(1)

                // Rect() supplies zero padding, and null leaves the drawable without a source
                // name.
                return NinePatchDrawable(
                    res, unscaledBitmap, buffer.array(), Rect(), null
                )
            }
        }
        // Also reached when a URL is set but the bitmap could not be loaded.
        return GradientDrawable().apply {
            setColor(getColor("bgColor", R.color.light_gray))
        }
    }

    /**
     * Returns the billing product details on success. Any other result is treated as a failure,
     * logged with the error's class name, and returned as an empty list, so fetchOffers ends with
     * an empty map.
     */
    private suspend fun fetchBillingProducts(
        productIds: ArrayList<String>
    ): List<ProductDetails> {
        val result = billingManager.queryProductDetails(productIds)
        return when (result) {
            is FetchResult.Success -> {
                result.body
            }

            else -> {
                Logger2.warning(
                    "Error load products details,from the billing API reason:" +
                        (result as FetchResult.Failure).error::class.simpleName,
                    "BILLING"
                )
                emptyList()
            }
        }
    }

    /**
     * Resolves each config item to one subscription offer and stores it under a period key,
     * "YEARLY" or "MONTHLY"; items with any other period never enter the map. Products missing
     * from the billing response, products without subscription offers, and items with no usable
     * offer are skipped. Because keys repeat, a later item with the same period replaces an
     * earlier one.
     */
    private suspend fun fetchOffers(items: List<ProductIdItem>): Map<String, IxviRixOffer> {
        if (items.isEmpty()) {
            Logger2.warning("Error load offers details, empty list of product IDs from the config", tag = "BILLING")
            return emptyMap()
        }
        // All product IDs go to billing in a single request.
        val queryProductIds: ArrayList<String> = ArrayList(items.map { it.productId })
        val billingProducts = fetchBillingProducts(queryProductIds)
        // An empty billing response yields an empty map, which both load methods treat as a
        // failure.
        return if (billingProducts.isNotEmpty()) {
            val offers = mutableMapOf<String, IxviRixOffer>()
            items.forEach { item ->
                val product = billingProducts.find {
                    it.productId == item.productId
                }
                if (product == null) {
                    Logger2.warning("Product with id:${item.productId} is missing on the config", tag = "BILLING")
                    return@forEach
                }
                // Products with no subscription offer details, such as one-time products, are
                // skipped without a log entry.
                val subOffers = product.subscriptionOfferDetails ?: return@forEach
                // First choice: an offer carrying the item's tag with more than one pricing phase,
                // such as a trial or intro phase followed by the base phase.
                val offer = subOffers.filter {
                    it.offerTags.contains(item.offerTag)
                }.firstOrNull {
                    it.pricingPhases.pricingPhaseList.size > 1
                }.run {
                    if (this != null) {
                        return@run this
                    }
                    // Fall back to any offer with an infinitely recurring phase of the requested period
                    when (item.period) {
                        "YEARLY", "ANNUAL" -> {
                            // The fallback matches on the config period name in item.period, while
                            // billingPeriod holds ISO values such as "P1Y". It takes the first
                            // offer of any tag that has such a yearly phase.
                            subOffers.find {
                                val phases = it.pricingPhases.pricingPhaseList
                                phases.find { phase ->
                                    phase.billingPeriod.contains("Y") && phase.recurrenceMode == 1
                                } != null
                            }
                        }

                        "MONTHLY" -> {
                            subOffers.find {
                                val phases = it.pricingPhases.pricingPhaseList
                                phases.find { phase ->
                                    phase.billingPeriod.contains("M") && phase.recurrenceMode == 1
                                } != null
                            }
                        }

                        else -> null
                    }.apply {
                        Logger2.debug(
                            "Build offer for UI with base plane productId:${product.productId}, price:${this?.offerTags?.joinToString()} offer:${this?.offerToken}}",
                            tag = "BILLING"
                        )
                    }
                }
                // An offer is kept only when it has phases, and below only when the product also
                // has an infinitely recurring offer of the item's period. That second check scans
                // all of subOffers, not just the chosen offer.
                if (offer != null && offer.pricingPhases.pricingPhaseList.isNotEmpty()) {
                    val type = when {
                        (item.period == "YEARLY" || item.period == "ANNUAL") -> {
                            val yearOffer = subOffers.find {
                                val phases = it.pricingPhases.pricingPhaseList
                                phases.find { phase ->
                                    phase.billingPeriod.contains("Y") && phase.recurrenceMode == 1
                                } != null
                            }
                            if (yearOffer != null) {
                                "YEARLY"
                            } else null
                        }

                        item.period == "MONTHLY" -> {
                            val monthOffer = subOffers.find {
                                val phases = it.pricingPhases.pricingPhaseList
                                phases.find { phase ->
                                    phase.billingPeriod.contains("M") && phase.recurrenceMode == 1
                                } != null
                            }
                            if (monthOffer != null) {
                                "MONTHLY"
                            } else null
                        }

                        else -> null
                    }
                    if (type != null) {
                        val bToken = offer.offerToken
                        val bPricePhases = offer.pricingPhases.pricingPhaseList

                        // p1Base is the first phase whose billingCycleCount is 0, and it is null
                        // when no phase has that count.
                        val p1Base = bPricePhases.find { it.billingCycleCount == 0 }
                        val p1Price: Long
                        val p1Sign: String
                        val p1Period: String
                        val p2Price: Long
                        val p2Sign: String
                        // With two or more paid phases, priceMicros and period come from the
                        // cheapest paid phase and introPriceMicros from p1Base. Example: 0.99 for
                        // one P1M cycle, then 9.99 P1M with cycle count 0, gives priceMicros
                        // 990000, period "P1M" and introPriceMicros 9990000. Otherwise everything
                        // comes from p1Base and introPriceMicros is -1; if there is no p1Base, the
                        // price is -1 and the period is empty.
                        if (bPricePhases.filter { it.priceAmountMicros > 0L }.size > 1) {
                            val first = bPricePhases.filter { it.priceAmountMicros > 0L }.minByOrNull {
                                it.priceAmountMicros
                            }
                            val second = p1Base
                            p1Price = first?.priceAmountMicros ?: -1L
                            p1Sign = first?.formattedPrice ?: ""
                            p1Period = first?.billingPeriod ?: ""
                            p2Price = second?.priceAmountMicros ?: -1L
                            p2Sign = second?.formattedPrice ?: ""
                        } else {
                            p1Price = p1Base?.priceAmountMicros ?: -1L
                            p1Sign = p1Base?.formattedPrice ?: ""
                            p1Period = p1Base?.billingPeriod ?: ""
                            p2Price = -1L
                            p2Sign = ""
                        }
                        // Keyed by period type, so at most one yearly and one monthly offer
                        // survive. The stored period is the ISO billing period that
                        // getCardPriceConfig parses for labels and per-month amounts.
                        offers[type] = IxviRixOffer(
                            details = product,
                            offerToken = bToken,
                            priceMicros = p1Price,
                            priceSign = p1Sign,
                            introPriceMicros = p2Price,
                            introSign = p2Sign,
                            period = p1Period,
                            offerTag = p1Base?.priceCurrencyCode ?: ""
                        )
                    }
                    Logger2.debug(
                        "Build offer for UI. Product id:${product.productId}, price:${offer.offerTags.joinToString()} offer:${offer.offerToken}}",
                        tag = "BILLING"
                    )
                } else {
                    // Reached when neither the tagged offer nor the period fallback produced an
                    // offer with pricing phases.
                    Logger2.warning("Offers is missing or incorrect in the product", tag = "BILLING")
                }
            }
            offers
        } else {
            emptyMap()
        }
    }
}
