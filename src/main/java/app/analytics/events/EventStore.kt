/*
 * Contract for a named, keyed event store that can be started, flushed, toggled and exported as a
 * map.
 */
package app.analytics.events

interface EventStore {

    val name:String

    val key:String

    fun start()

    fun flush()

    fun toMap(): LinkedHashMap<*, *>

    fun setEnabled(value:Boolean)

}
