/*
 * Typed lookups by key, where null, or -1 for array length, means absent.
 */
package app.remoteconfig

interface RemoteConfigReader {
  fun getBoolean(key: String): Boolean?
  fun getLong(key: String): Long?
  fun getArrayLength(key: String): Int
  fun getString(key: String): String?
}
