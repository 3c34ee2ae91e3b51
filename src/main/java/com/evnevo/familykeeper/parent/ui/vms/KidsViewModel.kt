/*
 * Loads the signed-in parent's account info and derives screen state from it: a free-trial
 * countdown banner, the first stored article and a coupon banner for non-subscribers. This state
 * is exposed through StateFlows, LiveData and a channel. updateUserData runs
 * updateUserDataRequests in viewModelScope, cancelling any earlier run, and sends its result and
 * then an EMPTY load state through userInfoChannel. Inside updateUserDataRequests the steps run in
 * a fixed order: fetch user info on IO, refresh the trial banner, store account details, read
 * articles, launch a server correction job, refresh the subscription, then return early for
 * subscribers or load the coupon. Shared state lives in preferences keys and in the job fields,
 * which are cancelled before being replaced.
 */
package com.evnevo.familykeeper.parent.ui.vms

import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan

import androidx.lifecycle.MutableLiveData

import app.analytics.AnalyticsHub
import app.auth.LocationParser
import app.common.StateViewModel
import app.core.AnalyticsMethodLogger
import app.core.LanguageSetup
import app.core.SetupAnalyticsAndRun
import app.core.SharedPreferencesStore
import app.datasource.DetectionEntityDataSource
import app.di.ParentSessionViewModel
import app.di.UserStateManager
import app.extensions.colorize
import app.extensions.fillPlaceholders
import app.extensions.getContextColor
import app.extensions.isNotNullOrEmpty
import app.filter.ApiResult
import app.parent.repos.AccountRepository
import app.parent.repos.getUserInfoSync
import app.parent.repos.GeneralConfigRepository
import app.parent.repos.SubscriptionRepository
import app.state2.LoadState
import utils.getCurrentTimeZone
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evnevo.familykeeper.parent.core.ParentAppController
import com.evnevo.familykeeper.parent.data.requests.UserInfoRequest
import com.evnevo.familykeeper.parent.data.responses.Article
import com.evnevo.familykeeper.parent.data.responses.Child
import com.evnevo.familykeeper.parent.data.responses.UserInfoResponse
import com.evnevo.familykeeper.parentalcontrol.parents.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class KidsViewModel @Inject constructor(
    private val app: ParentAppController,
    private val sessionManager: ParentSessionViewModel,
    val dataRepository: AccountRepository,
    private val configRepository: SubscriptionRepository,
    private val userStateManager: UserStateManager,
    private val remoteConfig: GeneralConfigRepository,
    val detectionDataSource: DetectionEntityDataSource,
    val preferences: SharedPreferencesStore,
    private val analytics: AnalyticsHub,
    private val childDataMapper: LocationParser
) : StateViewModel<UserInfoResponse>() {

    /**
     * Holds the coroutine started by updateUserData, so a new call can cancel it before starting
     * another.
     */
    var updateUserDataJob: Job? = null
    var refreshJob: Job? = null
    /**
     * Server correction started near the end of updateUserDataRequests; every later run cancels it
     * before deciding whether to launch a new one.
     */
    private var childRequestJob: Job? = null
    /**
     * Read once at construction and read again with the same arguments on each
     * updateUserDataRequests run, so it follows whatever value has been stored since.
     */
    var maxChildrenCount = preferences.getInt(9, "MaxChildrenCount")

    /**
     * Trial banner state; Visible carries text that is already colored and bolded, ready to
     * display.
     */
    sealed class TrialExpiryState {
        data object Hidden : TrialExpiryState()
        data class Visible(
                val text: CharSequence,
                val bgColor: Int,
                val iconUri: Uri
        ) : TrialExpiryState()
    }

    /**
     * One step of the trial banner; it applies once the elapsed trial time is greater than
     * periodStartMillis.
     */
    private data class TrialPhase(
            val periodStartMillis: Long,
            val bgColor: Int,
            val textColor: Int,
            val iconUri: Uri
    )

    /**
     * Starts Hidden and is set again after each successful user-info fetch.
     */
    private val trialExpiryState =
            MutableStateFlow<TrialExpiryState>(TrialExpiryState.Hidden)

    val trialExpiryFlow = trialExpiryState

    /**
     * Coupon banner state; Visible is only built when both the title HTML and the coupon code are
     * present.
     */
    sealed class CouponBannerState {
        data object Hidden : CouponBannerState()
        data class Visible(
                val couponCode: String,
                val textColor: Int,
                val backgroundColor: Int,
                val textHtml: String
        ) : CouponBannerState()
    }

    /**
     * Starts Hidden and is only reassigned for users without an active subscription, so a
     * subscriber keeps the value it already had.
     */
    private val couponBannerState =
            MutableStateFlow<CouponBannerState>(CouponBannerState.Hidden)

    val couponBannerFlow = couponBannerState


    /**
     * Both values come from the first entry of the stored "ArticlesList" JSON; postValue lets them
     * be set off the main thread.
     */
    val articleTitle = MutableLiveData<String>()
    val articleLink = MutableLiveData<String>()

    /**
     * A default Channel has no buffer, so send suspends until a collector takes the value, and
     * receiveAsFlow hands each value to only one collector.
     */
    val userInfoChannel = Channel<ApiResult<UserInfoResponse>>()
    val userInfoFlow = userInfoChannel.receiveAsFlow()

    private val isRefreshing = MutableStateFlow(false)
    val isRefreshingFlow = isRefreshing

    /**
     * Child id paired with child name; the empty pair stands for no selection.
     */
    private val selectedChild =
        MutableStateFlow<Pair<String, String>>(Pair("", ""))

    val selectedChildFlow = selectedChild

    private val isSaving =
        MutableStateFlow(false)

    val isSavingFlow = isSaving


    /**
     * Built new on each call because the colors are read from app resources. The phases start at
     * 0, 3 and 5 days; for example, 4 days into the trial the 0-day and 3-day phases qualify and
     * the 3-day phase is chosen.
     */
    private fun defaultFreeTrialPhases(): ArrayList<TrialPhase> =
        arrayListOf(
            TrialPhase(
                periodStartMillis = 0L,
                bgColor = app.getColor(R.color.green_20),
                textColor = app.getColor(R.color.green),
                iconUri = Uri.parse("file:///android_asset/icons/ic_free_trial_start.png")
            ),
            TrialPhase(
                periodStartMillis = TimeUnit.DAYS.toMillis(3L),
                bgColor = app.getColor(R.color.yellow_40),
                textColor = app.getColor(R.color.orange_90),
                iconUri = Uri.parse("file:///android_asset/icons/ic_free_trial_medium.png")
            ),
            TrialPhase(
                periodStartMillis = TimeUnit.DAYS.toMillis(5L),
                bgColor = app.getColor(R.color.error_80),
                textColor = app.getColor(R.color.orange_90),
                iconUri = Uri.parse("file:///android_asset/icons/ic_free_trial_end.png")
            )
        )

    /**
     * The trial window starts at the stored device-added time plus the delay and lasts the trial
     * period; the remaining millis are clamped at 0. Whole days are truncated and one is added, so
     * 2.5 days left shows 3. Less than a day left, or a user who is not on trial, shows 1.
     */
    fun remainingTrialDays(): Long {
        val remainingMillis = if (userStateManager.computeUserStatus() ==
            UserStateManager.UserStatus.FreeTrialStatus
        ) {
            val now = System.currentTimeMillis()
            val trialPeriod = userStateManager.getFreeTrialPeriodMillis()
            val freeTrialDelay = userStateManager.getFreeTrialDelayMillis()
            val trialStartTime =
                userStateManager.prefs.preferences.getLong("UserStatusDeviceAddedTime", 0L) + freeTrialDelay
            val trialEndTime = trialStartTime + trialPeriod
            (trialEndTime - now).coerceAtLeast(0L)
        } else {
            0L
        }

        val daysLeft = TimeUnit.MILLISECONDS.toDays(remainingMillis)
        return if (daysLeft > 0) daysLeft + 1L else 1L
    }

    /**
     * The year of a birthday stored in another form than a bare year, e.g. "2015-03-01" gives
     * "2015"; without a four-digit year the value is sent back unchanged.
     */
    private fun birthYear(birthday: String): String =
        Regex("\\d{4}").find(birthday)?.value ?: birthday

    /**
     * Publishes the pair and right away sets it back to the empty pair, so collectors get the
     * selection as a one-off signal and then see no selection.
     */
    fun selectChild(childIdKey: String, childNameValue: String) {
        selectedChild.value = childIdKey to childNameValue
        selectedChild.value = "" to ""
    }

    /**
     * Passes null as the child count. Afterwards an EMPTY load state follows the result on the
     * channel.
     */
    fun updateUserData() {
        updateUserDataJob?.cancel()
        updateUserDataJob = viewModelScope.launch {
            val isSuccess = updateUserDataRequests(null)
            userInfoChannel.send(isSuccess)
            userInfoChannel.send(ApiResult.ResponseState(LoadState.EMPTY))
        }
    }


    /**
     * currentChildrenCount goes straight to getUserInfoSync. The fetched result is returned
     * whatever the later steps do, and exceptions while reading articles are caught.
     */
    suspend fun updateUserDataRequests(
        currentChildrenCount: Int?
    ): ApiResult<UserInfoResponse> {
        val updateUserDataResult = withContext(Dispatchers.IO) {
            dataRepository.getUserInfoSync(currentChildrenCount)
        }
        if (updateUserDataResult is ApiResult.SuccessResult) {
            // The status is refreshed before userStatusFlow is read, so the trial check uses the
            // freshly fetched data.
            userStateManager.updateUserStatus()
            val isTrialActive =
                userStateManager.userStatusFlow.value == UserStateManager.UserStatus.FreeTrialStatus
            if (isTrialActive) {
                val now = System.currentTimeMillis()
                val freeTrialDelay = userStateManager.getFreeTrialDelayMillis()

                val trialStartTime =
                    userStateManager.prefs.preferences.getLong("UserStatusDeviceAddedTime", 0L) + freeTrialDelay

                // Negative while still inside the trial delay, because the start time includes
                // that delay.
                val elapsedTime = now - trialStartTime

                val trialRemoteConfig = remoteConfig.getGeneralConfigData()
                // The number of remote phases is the config array length; each phase is read by
                // its index path. Missing fields fall back to fixed colors and the bundled medium
                // icon, and Color.parseColor throws on a malformed color string.
                val trialPhaseCount = trialRemoteConfig.getArrayLength(
                    "funnelConfig/freeTrialTimeBannerPhases"
                )
                val remoteTrialPhases =
                    if (trialPhaseCount > 0) {
                        buildList<TrialPhase> {
                            for (index in 0..trialPhaseCount) {
                                add(
                                    TrialPhase(
                                        periodStartMillis =
                                            trialRemoteConfig
                                                .getLong(
                                                    "funnelConfig/freeTrialTimeBannerPhases/" +
                                                            "$index/periodStartTime"
                                                )
                                                ?: 0L,
                                        bgColor =
                                            Color.parseColor(
                                                trialRemoteConfig.getString(
                                                    "funnelConfig/freeTrialTimeBannerPhases/" +
                                                            "$index/bgColor"
                                                ) ?: "#D6F1EA"
                                            ),
                                        textColor =
                                            Color.parseColor(
                                                trialRemoteConfig.getString(
                                                    "funnelConfig/freeTrialTimeBannerPhases/" +
                                                            "$index/daysTxtColor"
                                                ) ?: "#31BB98"
                                            ),
                                        iconUri =
                                            Uri.parse(
                                                trialRemoteConfig.getString(
                                                    "funnelConfig/freeTrialTimeBannerPhases/" +
                                                            "$index/iconUrl"
                                                )
                                                    ?: "file:///android_asset/icons/ic_free_trial_medium.png"
                                            )
                                    )
                                )
                            }
                        }
                    } else {
                        // With no remote phases configured, the built-in phases are used.
                        null
                    }
                // The latest phase that has already started; the built-in phases are the fallback.
                val freeTrialPhases =
                    (remoteTrialPhases ?: defaultFreeTrialPhases())
                        .filter { it.periodStartMillis < elapsedTime }
                        .ifEmpty { defaultFreeTrialPhases() }
                // When no phase has started yet, for example elapsedTime ≤ 0, the fallback list is
                // left unfiltered, so the phase with the largest start wins, which is the 5-day
                // phase among the built-ins.
                val activePhase =
                    freeTrialPhases.maxBy { it.periodStartMillis }

                // Counted separately through remainingTrialDays, so it is always at least 1.
                val daysCount = remainingTrialDays()

                // The singular string is used only when exactly 1 day is shown.
                val unit = if (daysCount > 1) {
                    app.getString(R.string.days)
                } else {
                    app.getString(R.string.day)
                }

                val combinedString = "$daysCount $unit"

                // Text such as "3 days" is colored with the phase text color, bolded over its
                // whole length, and inserted into the localized template.
                val trialExpiryText =
                    app.getString(R.string.lbl_trial_expires_in)
                        .fillPlaceholders(
                            combinedString.colorize(activePhase.textColor).apply {
                                setSpan(
                                    StyleSpan(Typeface.BOLD),
                                    0,
                                    length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        )

                trialExpiryState.value =
                    TrialExpiryState.Visible(
                        text = trialExpiryText,
                        bgColor = activePhase.bgColor,
                        iconUri = activePhase.iconUri
                    )
            } else {
                // Any status other than free trial hides the banner.
                trialExpiryState.value = TrialExpiryState.Hidden
            }

            // Store the parent's account details and set up analytics for them.
            if (!preferences.hasKey("email") &&
                !TextUtils.isEmpty(updateUserDataResult.body.email) ||
                !preferences.hasKey("ParentId")
            ) {
                // Because && binds tighter than ||, this runs when no ParentId is stored, or when
                // no email is stored and the response has a non-empty email.
                preferences.putString("ParentId", updateUserDataResult.body.id)
                preferences.putString("FamilyId", updateUserDataResult.body.familyId)
                preferences.putString("email", updateUserDataResult.body.email)
                preferences.putString("full_name", updateUserDataResult.body.name)
                // The analytics callback is keyed by the email just stored; its logger is tagged
                // with the login type, or an empty string if there is none.
                val loginType = sessionManager.getLoginType()
                val loginLogger =
                    AnalyticsMethodLogger(analytics, loginType.orEmpty())

                analytics.registerCallback(
                    preferences.getString("email"),
                    SetupAnalyticsAndRun(
                        app,
                        preferences,
                        analytics,
                        loginLogger
                    )
                )
            }
            // Written on every successful fetch, not only when the account details are first
            // stored.
            preferences.putInt(updateUserDataResult.body.children.size, "CurrentChildrenCount")
        }

        // Runs whether or not the fetch succeeded; any exception, such as malformed JSON, is
        // printed so the method still returns its result.
        try {
            maxChildrenCount = preferences.getInt(9, "MaxChildrenCount")
            val articles = preferences.getString("ArticlesList")
            val articleList: List<Article> =
                Gson().fromJson(articles, object : TypeToken<List<Article>>() {}.type)

            if (articleList.isNotEmpty()) {
                articleTitle.postValue(articleList[0].title)
                articleLink.postValue(articleList[0].link)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Cancelled even when this fetch failed, in which case no new correction job is launched.
        childRequestJob?.cancel()

        if (updateUserDataResult is ApiResult.SuccessResult) {
            val userInfoBody = updateUserDataResult.body
            val userTimeZone = userInfoBody.settings.timezone
            // All three fields start as null and only those needing correction are set; for
            // example, a timezone mismatch sets both the timezone and the language.
            val userInfoRequestData = UserInfoRequest(
                null, null, null
            )
            val deviceTimeZone = getCurrentTimeZone()
            var updateRequired = false
            if (userTimeZone.isNullOrEmpty() || userTimeZone != deviceTimeZone) {
                userInfoRequestData.timezone = deviceTimeZone
                userInfoRequestData.language = LanguageSetup.language
                updateRequired = true
            }

            val childrenList =
                buildList {
                    for (child in userInfoBody.children) {
                        val birthday = child.birthday
                        // Children whose birthday is not purely digits are sent again with only
                        // the year, so "2015-03-01" becomes "2015"; a birthday of "2015" is left
                        // out.
                        if (!TextUtils.isDigitsOnly(birthday)) {
                            val key = child.id
                            val date = birthYear(birthday)
                            this += Child(
                                birthday = date,
                                id = key
                            )
                        }
                    }
                }

            if (childrenList.isNotEmpty()) {
                updateRequired = true
                userInfoRequestData.children = childrenList
            }
            val languageCode = userInfoBody.settings.language
            val currentLanguage = LanguageSetup.language
            // A language mismatch also sets the language, keeping the current app language in the
            // request.
            if (currentLanguage != languageCode) {
                updateRequired = true
                userInfoRequestData.language = currentLanguage
            }
            if (updateRequired) {
                // Launched without being awaited, so the method goes on and returns before the
                // server update finishes.
                childRequestJob = viewModelScope.launch {
                    dataRepository.updateUserInfoAtServerIfNeeded(userInfoRequestData)
                }
            }
        }

        // The return value is not used; the subscription check below runs only after this call
        // completes.
        withContext(Dispatchers.IO) {
            configRepository.getUserSubscription()
        }

        val isPremiumUser = userStateManager.isSubscriptionActive()
        // Active subscribers return here, skipping the coupon fetch and leaving the coupon banner
        // as it was.
        if (isPremiumUser) {
            return updateUserDataResult
        }

        // The coupon meta config name comes from remote config prefs, or "default" when that key
        // is absent.
        val couponResult =
            withContext(Dispatchers.IO) {
                dataRepository.getCouponConfig(
                    remoteConfig.prefs.getStringOr(
                        "CouponMetaConfig",
                        "default"
                    )
                )
            }
        // Visible only for a successful response with a non-empty title HTML and coupon code;
        // missing colors fall back to white text on a red background.
        couponBannerState.value =
            if (couponResult is ApiResult.SuccessResult &&
                couponResult.body.titleHtml
                    .isNotNullOrEmpty() &&
                couponResult.body.couponCode.isNotNullOrEmpty()
            ) {
                with(couponResult.body) {
                    val resolvedTextColor =
                        if (textColor.isNotNullOrEmpty()) {
                            Color.parseColor(textColor)
                        } else {
                            app.getContextColor(R.color.white)
                        }

                    val resolvedBackgroundColor =
                        if (backgroundColor.isNotNullOrEmpty()) {
                            Color.parseColor(backgroundColor)
                        } else {
                            app.getContextColor(R.color.red)
                        }

                    CouponBannerState.Visible(
                        couponCode = couponCode.orEmpty(),
                        textColor = resolvedTextColor,
                        backgroundColor = resolvedBackgroundColor,
                        textHtml = titleHtml.orEmpty()
                    )
                }
            } else {
                CouponBannerState.Hidden
            }
        return updateUserDataResult
    }

}
