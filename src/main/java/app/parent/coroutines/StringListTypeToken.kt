/*
 * Keeps the full generic type List<String> for Gson deserialization.
 */
package app.parent.coroutines

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
