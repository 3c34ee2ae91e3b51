// Stand-in for the Smartlook session-recording SDK (not served here). It records nothing: it
// keeps the project key, the start state, the user fields and the tracked events it is given.
package com.smartlook.android.core.api

import com.smartlook.android.core.api.model.Properties

class Smartlook private constructor() {
    val preferences = Preferences()
    val user = User()
    /** Events handed to trackEvent, in order. */
    val trackedEvents = mutableListOf<Pair<String, Properties?>>()
    var isStarted = false
        private set

    fun start() {
        isStarted = true
    }

    fun trackEvent(name: String, properties: Properties? = null) {
        trackedEvents.add(name to properties)
    }

    class Preferences {
        var projectKey: String? = null
    }

    companion object {
        @JvmStatic
        val instance: Smartlook by lazy { Smartlook() }
    }
}
