package testing

import com.evnevo.familykeeper.parent.core.ParentAppController
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.robolectric.RuntimeEnvironment

/**
 * Gives Remote Config [values] as its defaults, which stay active when the fetch at the app's start
 * fails (its server can't be had), and runs the main looper until the app's fetch listener has
 * stored each of them. Call it with none after the test: the Firebase instance outlives the test's app.
 */
fun remoteConfigDefaults(vararg values: Pair<String, String>) {
    val set = FirebaseRemoteConfig.getInstance().setDefaultsAsync(values.toMap())
    while (!set.isComplete) Thread.sleep(10)
    val stored = (RuntimeEnvironment.getApplication() as ParentAppController).prefs.preferences
    check(idleUntil { values.all { (key, _) -> stored.all.keys.any { it.endsWith(key) } } }) { "the fetch listener stored nothing" }
}
