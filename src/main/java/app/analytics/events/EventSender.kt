/*
 * Base for senders; exposes the DataReporter to subclasses as an EventSink named dispatcher.
 */
package app.analytics.events

import datareport.DataReporter
import datareport.EventSink
import encryption.PayloadHandler

open class EventSender(dataReporter: DataReporter) : PayloadHandler {

    val dispatcher: EventSink = dataReporter
}
