/*
 * Shares one Gson configured for pretty-printed output and lenient parsing.
 */
package app.auth

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonHolder {
    val gson: Gson = GsonBuilder()
        .setPrettyPrinting()
        .setLenient()
        .create()
}
