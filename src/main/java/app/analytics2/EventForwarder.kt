/*
 * Forwards only the events named in config.eventNames to the reporter. The name is mapped through
 * CoroutineUtils.mapName and falls back to the raw name. It travels alone under the "events" key,
 * while the origin, params and timestamp are dropped.
 */
package app.analytics2

import android.os.Bundle

import kotlin.jvm.internal.j_2

import reporting.EventReporter

import tracking.EventListener

import v7.CoroutineUtils

class EventForwarder(val config: EventFilter) : EventListener {
    override fun forwardEvent(
        eventOrigin: String?,
        eventName: String,
        eventParams: Bundle?,
        eventTimestamp: Long
    ) {
        if (!config.eventNames.contains(eventName)) return
        val bundle = Bundle()
        val mappedEventName = CoroutineUtils.mapName(eventName, j_2.g, j_2.e)
            ?: eventName
        bundle.putString("events", mappedEventName)
        (config.reporter as EventReporter).report(2, bundle)
    }
}
