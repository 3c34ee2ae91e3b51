// Stand-in for the Smartlook SDK's user (not served here): holds the identifier and name it is
// given and the listeners for the user's session URL.
package com.smartlook.android.core.api

import java.net.URL

class User {
    var identifier: String? = null
    var name: String? = null
    val listeners: MutableSet<Listener> = LinkedHashSet()

    interface Listener {
        fun onUrlChanged(url: URL)
    }
}
