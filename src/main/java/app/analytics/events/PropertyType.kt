/*
 * Closed set of marker objects that EventType and UserProperty use to tag which property groups
 * apply.
 */
package app.analytics.events

sealed interface PropertyType {

    object LabelType : PropertyType
    object SessionType: PropertyType
    object DeviceType: PropertyType
    object UserType: PropertyType
    object EnvironmentType: PropertyType
}
