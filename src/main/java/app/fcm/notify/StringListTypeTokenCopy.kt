/*
 * Captures List<String> as a runtime generic type for Gson.
 */
package app.fcm.notify

import com.google.gson.reflect.TypeToken

class StringListTypeTokenCopy : TypeToken<List<String>>()
