/*
 * Lists the user properties that can be attached, each with its wire name and the property types
 * it belongs to. Most are tagged only with UserType. device_id, parent_id and family_id carry both
 * DeviceType and UserType, and environment carries DeviceType alone.
 */
package app.analytics.events

sealed class UserProperty(val name:String, val types:Array<PropertyType>) {


    object DeviceIdProperty: UserProperty("device_id", arrayOf(
        PropertyType.DeviceType,
        PropertyType.UserType
    ))

    object CountryCodeProperty: UserProperty("country_code", arrayOf(
        PropertyType.UserType
    ))

    object EnvironmentProperty: UserProperty("environment", arrayOf(
        PropertyType.DeviceType
    ))

    object EmailProperty: UserProperty("email", arrayOf(
        PropertyType.UserType
    ))

    object PrivateNameProperty: UserProperty("private_name", arrayOf(
        PropertyType.UserType
    ))

    object FullNameProperty: UserProperty("full_name", arrayOf(
        PropertyType.UserType
    ))

    object FamilyNameProperty: UserProperty("family_name", arrayOf(
        PropertyType.UserType
    ))

    object ParentIdProperty: UserProperty("parent_id", arrayOf(
        PropertyType.DeviceType,
        PropertyType.UserType
    ))

    object AllowMarketingProperty: UserProperty("allow_marketing", arrayOf(
        PropertyType.UserType
    ))

    object LocaleProperty: UserProperty("locale", arrayOf(
        PropertyType.UserType
    ))

    object TimeZoneProperty: UserProperty("time_zone", arrayOf(
        PropertyType.UserType
    ))

    /**
     * Lists UserType before DeviceType, the reverse of device_id and parent_id. Code that compares
     * these arrays by order would therefore treat them as different.
     */
    object FamilyIdProperty: UserProperty("family_id", arrayOf(
        PropertyType.UserType,
        PropertyType.DeviceType
    ))
}
