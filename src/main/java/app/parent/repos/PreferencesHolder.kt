/*
 * Makes the injected SharedPreferencesStore available to other classes through one public
 * property.
 */
package app.parent.repos

import app.core.SharedPreferencesStore
import javax.inject.Inject

class PreferencesHolder @Inject constructor(
    val prefs: SharedPreferencesStore
)
