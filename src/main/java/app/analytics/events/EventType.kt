/*
 * Names each analytics event and lists the property types it carries. Each event is a singleton
 * subclass of the sealed class, so the set is closed and a when over it can be exhaustive. Events
 * built with only a name go through the secondary constructor and get session, device and
 * environment properties. The six that pass an array get session, device, label and user
 * properties instead, with no environment.
 */
package app.analytics.events

import app.analytics.events.PropertyType.DeviceType
import app.analytics.events.PropertyType.EnvironmentType
import app.analytics.events.PropertyType.LabelType
import app.analytics.events.PropertyType.SessionType
import app.analytics.events.PropertyType.UserType

sealed class EventType(val name:String, val properties:Array<PropertyType>) {

    object NotificationPermissionChoiceEvent: EventType("notification_permission_choice")
    object AliveEvent: EventType("alive")
    object FlowEvent: EventType("flow")
    object AppStateEvent: EventType("app_state")
    object DeleteChildChoiceEvent: EventType("delete_child_choice")
    object AddChildEditEvent: EventType("add_child_edit")
    object ChangeEvent: EventType("change")

    object NoImpressionEvent : EventType("no_impression")
    object ImpressionEvent : EventType("impression")
    object WebsiteAddEvent : EventType("website_add")
    object WebsiteDeleteEvent : EventType("website_delete")
    object UpdateEvent : EventType("update")
    object SigninEvent : EventType("signin")
    object CouponAppliedEvent : EventType("coupon_applied")
    object ClickEvent : EventType("click")


    /**
     * From here on each event passes its own array, so the default list in the secondary
     * constructor doesn't apply to these six.
     */
    object AddChildEvent : EventType("add_child", arrayOf(
        SessionType,
        DeviceType,
        LabelType,
        UserType
    ))
    object ParentInstallEvent : EventType("parent_install", arrayOf(
        SessionType,
        DeviceType,
        LabelType,
        UserType
    ))
    object InternalFreeTrialEvent : EventType("internal_free_trial", arrayOf(
        SessionType,
        DeviceType,
        LabelType,
        UserType
    ))

    object LockedStatusEvent : EventType("locked_status", arrayOf(
        SessionType,
        DeviceType,
        LabelType,
        UserType
    ))

    object AccountCreatedEvent : EventType("account_created", arrayOf(
        SessionType,
        DeviceType,
        LabelType,
        UserType
    ))

    object SubscriptionEvent : EventType("subscription", arrayOf(
        SessionType,
        DeviceType,
        LabelType,
        UserType
    ))


    /**
     * Default list for the fifteen name-only events above. arrayOf builds a new array on each
     * call, so every object holds its own array.
     */
    constructor(name: String) : this(
        name, arrayOf(
            SessionType,
            DeviceType,
            EnvironmentType
        )
    )

    // Callers written against the compiled form reach each event object as X.instance.
    val instance: EventType get() = this
}
