/*
 * Saves each received source string in the store under the InstallSource key.
 */
package app.install

import app.core.SharedPreferencesStore

class InstallSourceHandler(private val store: SharedPreferencesStore) : (String) -> Unit {
    override fun invoke(source: String) {
        store.putString("InstallSource", source)
    }
}
