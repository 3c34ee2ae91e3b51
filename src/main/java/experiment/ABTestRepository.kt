/*
 * Reads A/B test assignments stored as JSON strings in preferences and turns them into a flat map
 * of experiment fields. loadTestInfo builds a preference key from the given id, reads the stored
 * string and hands any non-empty value to parseTestInfo, which reads the fields through
 * JsonRemoteConfig. toMap sends a TestScope key down that path, so callers get null when nothing
 * is stored or when parsing rejects the entry.
 */
package experiment

import app.extensions.isNotNullOrEmpty
import app.parent.repos.PreferencesHolder
import app.remoteconfig.JsonRemoteConfig
import javax.inject.Inject

@Suppress("PropertyName")
class ABTestRepository @Inject constructor(
    val repository: PreferencesHolder
) {

    sealed class TestScope(val key: String) {
        object ChildConnectGuideScope : TestScope("ana_ab_child_connect_guide")
        object SignupLoginConfigScope : TestScope("ana_ab_signup_login_config")
    }

    fun toMap(scope: TestScope): Map<String, String>? {
        return loadTestInfo(scope.key)?.run {
            mapOf(
                "experiment_test_id" to testId,
                "experiment_name" to testName,
                "experiment_description" to testDescription,
                "variation_name" to variationName,
                "variation_value" to variationValue,
                "variation_id" to variationId
            )
        }
    }

    fun loadTestInfo(testId: String): ABTestInfo? {
        // For ChildConnectGuideScope the key read is "pref_test_name_ana_ab_child_connect_guide";
        // an empty stored string returns null without any parsing.
        val id = "pref_test_name_$testId"
        val result = repository.prefs.getString(id)
        if (result.isNotEmpty()) {
            return parseTestInfo(result)
        }
        return null
    }

    data class ABTestInfo(
        val testId: String, val testName: String,
        val testDescription: String, val variationName: String,
        val variationValue: String, val variationId: String
    )

    companion object {

        fun parseTestInfo(raw: String): ABTestInfo? {
            val jsonObj = JsonRemoteConfig(raw)
            val testId = jsonObj.getString("experiment_test_id") ?: ""
            val testName = jsonObj.getString("experiment_name") ?: ""
            val testDescription = jsonObj.getString("experiment_description") ?: ""
            val variationName = jsonObj.getString("variant_info/variation_name") ?: ""
            val variationValue = jsonObj.getString("variant_info/variation_value") ?: ""
            val variationId = jsonObj.getString("variant_info/variation_id") ?: ""

            // Fields that are missing become empty strings. Only the test id and the variation
            // name are required, so an entry lacking either one returns null, while other blank
            // fields pass through as empty strings.
            if(testId.isNotNullOrEmpty() && variationName.isNotNullOrEmpty()) {
                return ABTestInfo(testId, testName, testDescription, variationName, variationValue, variationId)
            }
            return null
        }
    }
}
