/*
 * An EventStore that also exposes a URL and a region string.
 */
package app.analytics.events

interface RegionalEventStore : EventStore {

    val url:String

    val region:String
}
