/*
 * Parses a JSON string once at construction and answers typed lookups by slash-separated paths.
 * Every getter calls resolveValue and then converts the result loosely to its type. Empty or
 * unparsable input leaves json null, so every lookup returns null, or -1 for array length.
 */
package app.remoteconfig

import android.text.TextUtils
import app.logging.Logger2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class JsonRemoteConfig(json: String?) : RemoteConfigReader {

  @JvmField
  val json: JSONObject? = if (!TextUtils.isEmpty(json)) {
    try {
      JSONObject(json)
    } catch (e: JSONException) {
      Logger2.logError("Error convert remote config to json: $json", TAG, e)
      null
    }
  } else {
    null
  }

  override fun getBoolean(key: String): Boolean? {
    val value = resolveValue(key)
    return when {
      value == null -> null
      // Besides real booleans, the strings "true" and "false" are accepted, while 1 or "yes" give
      // null.
      value is Boolean -> value
      "true" == value.toString() -> true
      "false" == value.toString() -> false
      else -> null
    }
  }

  override fun getLong(key: String): Long? {
    val value = resolveValue(key)
    return when {
      value == null -> null
      value is Long -> value
      // org.json may store small numbers as Int, so they are parsed from text: 42 becomes 42L,
      // while 1.5 gives null.
      value.toString().toLongOrNull() != null -> value.toString().toLongOrNull()
      else -> null
    }
  }

  override fun getArrayLength(key: String): Int {
    val value = resolveValue(key)
    return when {
      // -1 covers both a missing path and a non-array value, and an empty array gives 0.
      value == null -> -1
      value is JSONArray -> value.length()
      else -> return -1
    }
  }

  override fun getString(key: String): String? {
    val value = resolveValue(key)
    return when (value) {
      null -> null
      is String -> value as String
      else -> value.toString()
    }
  }

  fun getInteger(key: String): Int? {
    val value = resolveValue(key)
    return when {
      value == null -> null
      value is Int -> value
      value.toString().toIntOrNull() != null -> value.toString().toIntOrNull()
      else -> null
    }
  }

  // Walks a slash-separated path through nested JSON objects and arrays.
  fun resolveValue(key: String): Any? {
    if (json == null) {
      return null
    }
    val keys = key.split("/")
    if (keys.isEmpty()) {
      return null
    }

    var value: Any? = json
    try {
      // With {"a":[{"b":true}]}, "a/0/b" takes key a, then index 0, then key b, and yields true.
      // An absent key, an out-of-range or non-numeric index, or a step into a scalar returns null.
      for (k in keys.indices) {
        value = when {
          value is JSONObject -> {
            val temp = value as JSONObject
            if (!temp.has(keys[k])) {
              return null
            }
            temp[keys[k]]
          }
          value is JSONArray -> {
            val temp = value as JSONArray
            val index = keys[k].toIntOrNull() ?: return null
            // A negative index passes this check, and the JSONException from temp[index] is logged
            // below and turned into null.
            if (temp.length() <= index) {
              return null
            }
            temp[index]
          }
          else -> return null
        }
      }
    } catch (e: JSONException) {
      Logger2.logError("Error getting JSON value", TAG, e)
      return null
    }
    return value
  }

  companion object {
    private const val TAG = "REMOTE_CONFIG"
  }
}
