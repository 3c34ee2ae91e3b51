/*
 * Defines the closed set of analytics events as singleton objects, each pairing a name string with
 * the list of property kinds attached to it. An object that passes only a name takes the
 * three-entry default list, while one that passes flags replaces that list outright rather than
 * adding to it. Because the class is sealed and every subclass is a data object, code can branch
 * on events exhaustively with when and compare them with ==. Name strings are not unique across
 * objects, so only the object itself, not its name, tells two events apart.
 */
package app.analytics.events

/**
 * Each object gets its own array, because the default expression is evaluated on every constructor
 * call that omits flags. Entries stay in the order written, since nothing here sorts or removes
 * repeats. SessionType appears in the default and in every overriding list. EnvironmentType
 * appears only in the default, so any object that passes flags loses it.
 */
sealed class TrackedEvent(
    val name: String,
    val flags: Array<PropertyType> = arrayOf(
        PropertyType.SessionType,
        PropertyType.DeviceType,
        PropertyType.EnvironmentType
    )
) {
    /**
     * Like every object that passes only a name, this one carries SessionType, DeviceType and
     * EnvironmentType in that order. The toString generated for a data object yields the
     * identifier, here AccountVerify, not the name string, so printing the object and reading its
     * name give different text.
     */
    data object AccountVerify : TrackedEvent(name = "account_verify")
    data object ActivateCoupon : TrackedEvent(name = "activate_coupon")
    data object ActivateCouponApply : TrackedEvent(name = "activate_coupon_apply")
    data object ActivateCouponPopup : TrackedEvent(name = "activate_coupon_popup")
    data object AddAnotherChild : TrackedEvent(name = "add_another_child")
    data object AddChildAvatar : TrackedEvent(name = "add_child_avatar")
    /**
     * Passing flags drops the default list completely. The result is four entries, Session, Label,
     * Device and User, where the default has three. EnvironmentType is gone, and LabelType and
     * UserType are added.
     */
    data object AddChildDetails : TrackedEvent(
        name = "add_child_details", flags = arrayOf(
            PropertyType.SessionType,
            PropertyType.LabelType,
            PropertyType.DeviceType,
            PropertyType.UserType,
        )
    )

    data object AddChildEditDetails : TrackedEvent(name = "add_child_edit_details")
    data object AddChildGuide : TrackedEvent(name = "add_child_guide")
    data object AddChildGuideContinue : TrackedEvent(name = "add_child_guide_continue")
    /**
     * Same four-entry set as AddChildDetails, but written as its own array literal. Editing one
     * object's list does not change the other's.
     */
    data object AddChildPair : TrackedEvent(
        name = "add_child_pair", flags = arrayOf(
            PropertyType.SessionType,
            PropertyType.LabelType,
            PropertyType.DeviceType,
            PropertyType.UserType,
        )
    )

    data object AddChildPairBack : TrackedEvent(name = "add_child_pair_back")
    data object AddChildPairX : TrackedEvent(name = "add_child_pair_x")
    data object AddChildSendLink : TrackedEvent(name = "add_child_send_link")
    /**
     * Three entries, with LabelType but no UserType and no EnvironmentType. SigninStart is the
     * only other object with exactly this set.
     */
    data object AddChildStart : TrackedEvent(
        name = "add_child_start", flags = arrayOf(
            PropertyType.SessionType,
            PropertyType.LabelType,
            PropertyType.DeviceType,
        )
    )

    data object AllowPushNotification : TrackedEvent(name = "allow_push_notification")
    data object AppAlert : TrackedEvent(name = "app_alert")
    data object AppAlertChoice : TrackedEvent(name = "app_alert_choice")
    data object AppAlertPopup : TrackedEvent(name = "app_alert_popup")
    data object AppBlock : TrackedEvent(name = "app_block")
    data object AppBlockChoice : TrackedEvent(name = "app_block_choice")
    /**
     * Carries the same name string as AppBlockChoice on the line above, and differs only in flags:
     * Session, Device and User here, against the default three there. As distinct data objects
     * they are unequal, so == and when branches keep them apart. Anything that keys on name alone
     * sees both as one event.
     */
    data object AppBlockChoiceTagged : TrackedEvent(
        name = "app_block_choice", flags = arrayOf(
            PropertyType.SessionType,
            PropertyType.DeviceType,
            PropertyType.UserType,
        )
    )

    data object AppBlockPopup : TrackedEvent(name = "app_block_popup")
    data object ScreentimeAppNoResults : TrackedEvent(name = "screentime_app_no_results")
    data object AppSet : TrackedEvent(name = "app_set")
    data object AppSetChoice : TrackedEvent(name = "app_set_choice")
    data object AppSetPopup : TrackedEvent(name = "app_set_popup")
    data object AvatarSelect : TrackedEvent(name = "avatar_select")
    data object Cancel : TrackedEvent(name = "cancel")
    data object Cancelled : TrackedEvent(name = "cancelled")
    /**
     * One of four objects that list Session, Label, Device and User. The others are
     * AddChildDetails, AddChildPair and DeviceConnected, with OfferPlan further down making five.
     * This set keeps DeviceType but drops EnvironmentType.
     */
    data object ConnectingDevice : TrackedEvent(
        name = "connecting_device", flags = arrayOf(
            PropertyType.SessionType,
            PropertyType.LabelType,
            PropertyType.DeviceType,
            PropertyType.UserType,
        )
    )

    data object ContentTipClicked : TrackedEvent(name = "content_tip_clicked")
    data object ContentTipShown : TrackedEvent(name = "content_tip_shown")
    data object CreateAccount : TrackedEvent(name = "create_account")
    data object DeleteAccount : TrackedEvent(name = "delete_account")
    data object DeleteAccountCancel : TrackedEvent(name = "delete_account_cancel")
    data object DeleteAccountConfirm : TrackedEvent(name = "delete_account_confirm")
    data object DeleteChildConfirm : TrackedEvent(name = "delete_child_confirm")
    data object DeleteChildDialog : TrackedEvent(name = "delete_child_dialog")
    data object Deny : TrackedEvent(name = "deny")
    /**
     * Same set as ConnectingDevice. The trailing comma after UserType adds no element, so the
     * array has four entries.
     */
    data object DeviceConnected : TrackedEvent(
        name = "device_connected", flags = arrayOf(
            PropertyType.SessionType,
            PropertyType.LabelType,
            PropertyType.DeviceType,
            PropertyType.UserType,
        )
    )

    /**
     * Session, Device and User, the set also used by AppBlockChoiceTagged, ManageKeywordsAdd,
     * ScreentimeScheduleSave and TimeLimitSetDone. It carries no LabelType.
     */
    data object EmailAndroidToIphonePairing : TrackedEvent(
        name = "email_android_to_iphone_pairing",
        flags = arrayOf(
            PropertyType.SessionType,
            PropertyType.DeviceType,
            PropertyType.UserType,
        )
    )

    data object End : TrackedEvent(name = "end")
    data object Fail : TrackedEvent(name = "fail")
    data object FeatureCardGiveAccess : TrackedEvent(name = "feature_card_give_access")
    data object FeatureCardLocation : TrackedEvent(name = "feature_card_location")
    /**
     * The identifier and the name string use different words. Searching for the name string will
     * not find this identifier, and the same holds for MelreRix and MelreRixEnableCard further
     * down.
     */
    data object FeatureCardMelreRix : TrackedEvent(name = "feature_card_offensive_language")
    data object FeatureCardScreentime : TrackedEvent(name = "feature_card_screentime")
    data object ForgotPasswordRedirect : TrackedEvent(name = "forgot_password_redirect")
    data object GallerySelect : TrackedEvent(name = "gallery_select")
    data object GeneralDayLimitSetup : TrackedEvent(name = "general_day_limit_setup")
    data object GeneralDayToggle : TrackedEvent(name = "general_day_toggle")
    data object GeneralDaysActiveSelection : TrackedEvent(name = "general_days_active_selection")
    data object GenerateCode : TrackedEvent(name = "generate_code")
    data object GiveAccess : TrackedEvent(name = "give_access")
    data object GiveAccessX : TrackedEvent(name = "give_access_x")
    data object Grant : TrackedEvent(name = "grant")
    data object KidsActivity : TrackedEvent(name = "kids_activity")
    data object AppLaunch : TrackedEvent(name = "app_launch")
    data object LocationAdd : TrackedEvent(name = "location_add")
    data object LocationAddShow : TrackedEvent(name = "location_add_show")
    data object LocationDelete : TrackedEvent(name = "location_delete")
    data object LocationEdit : TrackedEvent(name = "location_edit")
    data object LocationHistory : TrackedEvent(name = "location_history")
    data object LocationHistoryShow : TrackedEvent(name = "location_history_show")
    data object LocationPlaces : TrackedEvent(name = "location_places")
    data object LocationPlacesShow : TrackedEvent(name = "location_places_show")
    data object LocationRadiusEdit : TrackedEvent(name = "location_radius_edit")
    /**
     * The shortest list in the class, with just Session and User. It is the only object, default
     * or not, that carries no DeviceType.
     */
    data object LocationSave : TrackedEvent(
        name = "location_save", flags = arrayOf(
            PropertyType.SessionType,
            PropertyType.UserType,
        )
    )

    data object LocationTimeframeSelect : TrackedEvent(name = "location_timeframe_select")
    data object Login : TrackedEvent(name = "login")
    data object LoginRedirect : TrackedEvent(name = "login_redirect")
    data object LoginStart : TrackedEvent(name = "login_start")
    data object LostFocus : TrackedEvent(name = "lost_focus")
    data object ManageKeywords : TrackedEvent(name = "manage_keywords")
    /**
     * Only the add event overrides its flags. The delete, filter and undo events that follow keep
     * the default three, EnvironmentType included.
     */
    data object ManageKeywordsAdd : TrackedEvent(
        name = "manage_keywords_add", flags = arrayOf(
            PropertyType.SessionType,
            PropertyType.DeviceType,
            PropertyType.UserType,
        )
    )

    data object ManageKeywordsDelete : TrackedEvent(name = "manage_keywords_delete")
    data object ManageKeywordsFilter : TrackedEvent(name = "manage_keywords_filter")
    data object ManageKeywordsUndo : TrackedEvent(name = "manage_keywords_undo")
    data object MasterKeyBackup : TrackedEvent(name = "master_key_backup")
    data object MasterKeyLoginCancel : TrackedEvent(name = "master_key_login_cancel")
    data object MasterKeyLoginLoseData : TrackedEvent(name = "master_key_login_lose_data")
    data object MasterKeyLoginPopup : TrackedEvent(name = "master_key_login_popup")
    data object MasterKeyLoginSubmit : TrackedEvent(name = "master_key_login_submit")
    data object MasterKeySetupPopup : TrackedEvent(name = "master_key_setup_popup")
    data object MasterKeySetupPopupCancel : TrackedEvent(name = "master_key_setup_popup_cancel")
    data object MasterKeySetupPopupSubmit : TrackedEvent(name = "master_key_setup_popup_submit")
    data object MyAccount : TrackedEvent(name = "my_account")
    data object MyAccountBack : TrackedEvent(name = "my_account_back")
    data object MyAccountCancelSubscription : TrackedEvent(name = "my_account_cancel_subscription")
    data object MyAccountDelete : TrackedEvent(name = "my_account_delete")
    data object MyAccountDeleteCancelDialog : TrackedEvent(name = "my_account_delete_cancel_dialog")
    /**
     * These name strings run "mykids" together with no underscore, while the identifiers split My
     * and Kids. Searches need the joined form to find the strings.
     */
    data object MyKids : TrackedEvent(name = "mykids")
    data object MyKidsMenu : TrackedEvent(name = "mykids_menu")
    data object MyKidsMenuAccount : TrackedEvent(name = "mykids_menu_account")
    data object MyKidsMenuHelp : TrackedEvent(name = "mykids_menu_help")
    data object MyKidsMenuPrivacy : TrackedEvent(name = "mykids_menu_privacy")
    data object MyKidsMenuSubscription : TrackedEvent(name = "mykids_menu_subscription")
    data object MyKidsMenuTc : TrackedEvent(name = "mykids_menu_tc")
    data object MyKidsNotif : TrackedEvent(name = "mykids_notif")
    data object MyKidsOptions : TrackedEvent(name = "mykids_options")
    data object MyKidsConnect : TrackedEvent(name = "mykids_connect")
    data object MyKidsDeleteChild : TrackedEvent(name = "mykids_delete_child")
    data object MyKidsOptionsDialog : TrackedEvent(name = "mykids_options_dialog")
    data object MyKidsEditChild : TrackedEvent(name = "mykids_edit_child")
    data object MyKidsPromotionBanner : TrackedEvent(name = "mykids_promotion_banner")
    data object MyKidsSideMenu : TrackedEvent(name = "mykids_side_menu")
    data object MyKidsUnprotected : TrackedEvent(name = "mykids_unprotected")
    data object MyKidsUnprotectedConnect : TrackedEvent(name = "mykids_unprotected_connect")
    /**
     * The constructor performs no check on name. An empty literal is accepted here the same way as
     * any other string.
     */
    data object EmptyName : TrackedEvent(name = "")
    data object NotificationPermission : TrackedEvent(name = "notification_permission")
    data object MelreRix : TrackedEvent(name = "offensive_language")
    data object MelreRixEnableCard : TrackedEvent(name = "offensive_language_enable_card")
    /**
     * Session, Label, Device and User, while OfferPlanGo on the next line keeps the default list.
     * The two related events therefore carry different property kinds.
     */
    data object OfferPlan : TrackedEvent(
        name = "offer_plan", flags = arrayOf(
            PropertyType.SessionType,
            PropertyType.LabelType,
            PropertyType.DeviceType,
            PropertyType.UserType,
        )
    )

    data object OfferPlanGo : TrackedEvent(name = "offer_plan_go")
    data object ParentCrossPopup : TrackedEvent(name = "parent_cross_popup")
    data object Pending : TrackedEvent(name = "pending")
    data object PhotoSelect : TrackedEvent(name = "photo_select")
    data object PremiumPopup : TrackedEvent(name = "premium_popup")
    data object PremiumPopupX : TrackedEvent(name = "premium_popup_x")
    data object Refocus : TrackedEvent(name = "refocus")
    data object ResendVerification : TrackedEvent(name = "resend_verification")
    data object ScheduleAddSuccessfully : TrackedEvent(name = "schedule_add_successfully")
    data object ScreentimeAddSchedule : TrackedEvent(name = "screentime_add_schedule")
    data object ScreentimeApps : TrackedEvent(name = "screentime_apps")
    /**
     * Name strings are used exactly as written, and nothing in this class changes their case.
     * These Screentime_general entries keep a leading capital S, unlike screentime_apps and
     * screentime_add_schedule nearby.
     */
    data object ScreentimeGeneralPopup : TrackedEvent(name = "Screentime_general_popup")
    data object ScreentimeGeneralPopupCancel : TrackedEvent(name = "Screentime_general_popup_cancel")
    data object ScreentimeGeneralPopupSave : TrackedEvent(name = "Screentime_general_popup_save")
    data object ScreentimeGeneralSave : TrackedEvent(name = "Screentime_general_save")
    data object ScreentimeGeneralSet : TrackedEvent(name = "Screentime_general_set")
    data object ScreentimeGeneralSetSuccess : TrackedEvent(name = "Screentime_general_set_success")
    data object ScreentimeGeneralSettings : TrackedEvent(name = "Screentime_general_settings")
    data object ScreentimeGeneralSettingsBack : TrackedEvent(name = "Screentime_general_settings_back")
    /**
     * Overrides to Session, Device and User, while ScreentimeScheduleToggle and
     * ScreentimeSchedules below keep the default list.
     */
    data object ScreentimeScheduleSave : TrackedEvent(
        name = "screentime_schedule_save", flags = arrayOf(
            PropertyType.SessionType,
            PropertyType.DeviceType,
            PropertyType.UserType,
        )
    )

    data object ScreentimeScheduleToggle : TrackedEvent(name = "screentime_schedule_toggle")
    data object ScreentimeSchedules : TrackedEvent(name = "screentime_schedules")
    data object SigninEmail : TrackedEvent(name = "signin_email")
    data object SigninGoogle : TrackedEvent(name = "signin_google")
    /**
     * Session, Label and Device, matching AddChildStart. These two are the only objects that carry
     * LabelType without UserType.
     */
    data object SigninStart : TrackedEvent(
        name = "signin_start", flags = arrayOf(
            PropertyType.SessionType,
            PropertyType.LabelType,
            PropertyType.DeviceType,
        )
    )

    data object SignupEmailShow : TrackedEvent(name = "signup_email_show")
    data object SignupPolicy : TrackedEvent(name = "signup_policy")
    data object SignupRedirect : TrackedEvent(name = "signup_redirect")
    data object SignupTerms : TrackedEvent(name = "signup_terms")
    data object SkipPushNotification : TrackedEvent(name = "skip_push_notification")
    data object Start : TrackedEvent(name = "start")
    data object SubscriptionDialogComplete : TrackedEvent(name = "subscription_dialog_complete")
    data object SubscriptionDialogLoading : TrackedEvent(name = "subscription_dialog_loading")
    data object SubscriptionNotReceived : TrackedEvent(name = "subscription_not_received")
    data object SubscriptionReceived : TrackedEvent(name = "subscription_received")
    data object Success : TrackedEvent(name = "success")
    data object Support : TrackedEvent(name = "support")
    data object SupportSend : TrackedEvent(name = "support_send")
    /**
     * Session, Device and User, while TimeLimitSetPopup on the following line keeps the default
     * list with EnvironmentType.
     */
    data object TimeLimitSetDone : TrackedEvent(
        name = "time_limit_set_done", flags = arrayOf(
            PropertyType.SessionType,
            PropertyType.DeviceType,
            PropertyType.UserType,
        )
    )

    data object TimeLimitSetPopup : TrackedEvent(name = "time_limit_set_popup")
    data object MyKidsTrialExpires : TrackedEvent(name = "mykids_trial_expires")
    data object MyKidsTrialUpgrade : TrackedEvent(name = "mykids_trial_upgrade")
    data object UnprotectedPopup : TrackedEvent(name = "unprotected_popup")
    data object UnprotectedPopupConnect : TrackedEvent(name = "unprotected_popup_connect")
    data object Unspecified : TrackedEvent(name = "unspecified")
    data object Upgrade : TrackedEvent(name = "upgrade")
    data object WpCategoryDisabled : TrackedEvent(name = "wp_category_disabled")
    data object WpCategoryEnabled : TrackedEvent(name = "wp_category_enabled")
    data object WpDialogChoice : TrackedEvent(name = "wp_dialog_choice")
    data object WpDialogDelete : TrackedEvent(name = "wp_dialog_delete")
    data object WpDialogSuccess : TrackedEvent(name = "wp_dialog_success")
    data object WebProtection : TrackedEvent(name = "web_protection")
    data object WpActivity : TrackedEvent(name = "wp_activity")
    data object WpSetup : TrackedEvent(name = "wp_setup")
    data object WpSetupShow : TrackedEvent(name = "wp_setup_show")
    data object WelcomeLeft : TrackedEvent(name = "welcome_left")
    data object WelcomeNext : TrackedEvent(name = "welcome_next")
    data object WelcomeRight : TrackedEvent(name = "welcome_right")
    data object WelcomeScreen : TrackedEvent(name = "welcome_screen")
    data object WelcomeSkip : TrackedEvent(name = "welcome_skip")
    /**
     * The final object. The instance getter after it returns the receiver unchanged, so for every
     * object X, X.instance and X are the same reference and compare equal under both == and ===.
     */
    data object Yes : TrackedEvent(name = "yes")

    // Callers written against the compiled form reach each event object as X.instance.
    val instance: TrackedEvent get() = this
}
