// Stand-in for the Smartlook SDK's event properties (not served here): a string map.
package com.smartlook.android.core.api.model

class Properties {
    private val values = LinkedHashMap<String, String>()

    fun putString(name: String, value: String?): Properties {
        if (value == null) values.remove(name) else values[name] = value
        return this
    }

    fun getString(name: String): String? = values[name]
}
