/*
 * Wraps one injected SharedPreferences as an app-wide singleton. Reads turn null results into
 * non-null defaults. Each write opens its own editor and applies it asynchronously.
 */
package app.core

import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SharedPreferencesStore
@Inject constructor(val preferences: SharedPreferences) : PreferenceStore() {

    fun hasKey(key: String): Boolean {
        return preferences.contains(key)
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return preferences.getBoolean(key, defValue)
    }

    // The default comes before the key, the reverse of getBoolean. putInt and putLong likewise
    // take the value before the key.
    fun getInt(defValue: Int, key: String): Int {
        return preferences.getInt(key, defValue)
    }

    fun getStringSet(key: String): Set<String> {
        // A missing key or a null stored value yields a new empty set rather than null.
        return preferences.getStringSet(key, mutableSetOf()) ?: mutableSetOf()
    }

    fun getString(key: String): String {
        return preferences.getString(key, "") ?: ""
    }

    fun getStringOr(key: String, defValue: String): String {
        // defValue is returned both for a missing key and for a null result.
        return preferences.getString(key, defValue) ?: defValue
    }


    fun remove(key: String) {
        return preferences.edit().remove(key).apply()
    }

    fun putInt(value: Int, key: String) {
        preferences.edit {
            putInt(key, value)
        }
    }

    fun putLong(value: Long, key: String) {
        preferences.edit {
            putLong(key, value)
        }
    }

    fun putString(key: String, value: String) {
        preferences.edit {
            putString(key, value)
        }
    }

    fun putStringSet(key: String, value: List<String>) {
        // Converting to a set drops duplicates and list order. For example, [a, b, a] is stored as
        // {a, b}.
        val set: Set<String> = value.toSet()
        preferences.edit {
            putStringSet(key, set)
        }
    }

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit {
            putBoolean(key, value)
        }
    }
}
