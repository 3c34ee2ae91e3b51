/*
 * Gives Gson the generic type List<String> for parsing JSON string arrays.
 */
package de

import com.google.gson.reflect.TypeToken

internal class StringListTypeToken : TypeToken<List<String>?>()
