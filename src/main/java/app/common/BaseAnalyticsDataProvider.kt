/*
 * Builds the default analytics payload from stored IDs plus an environment label, and keeps that
 * label in preferences. The label is read at construction. If none is stored yet, a background job
 * picks "testing" or the current value, writes it and rereads it, so until that job finishes toMap
 * reports "prod". setEnabled switches the label later, and start and flush do nothing.
 */
package app.common

import android.os.Environment
import android.text.TextUtils
import app.analytics.events.EventStore
import app.core.SharedPreferencesStore
import app.extensions.hexToBytes
import app.extensions.launchInApplicationScope
import app.logging.Logger
import java.io.File
import java.util.LinkedHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class BaseAnalyticsDataProvider(
    val prefs: SharedPreferencesStore,
) : EventStore {

    /**
     * Cached copy of the stored environment, defaulting to "prod". Every write to preferences in
     * this class is followed by a reread, so the two stay equal.
     */
    protected var environment = currentEnvironment()

    init {
        if (TextUtils.isEmpty(prefs.getString("environment"))) {
            launchInApplicationScope {
                // A file named qa_device in the public Documents directory marks the device as
                // testing. The check touches storage, so it runs on the IO dispatcher.
                val isLorneFen = withContext(Dispatchers.IO) {
                    File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                        "qa_device"
                    )
                        .exists()
                }
                if (isLorneFen) {
                    Logger.log("Restore QA device flag", "ANALYTICS")
                    prefs.putString("environment", "testing")
                } else {
                    prefs.putString("environment", environment)
                }
                environment = currentEnvironment()
            }
        }
    }

    override fun start() = Unit
    override fun flush() = Unit
    override val key: String get() {
        // The key is rebuilt on every access: each output byte is the XOR of the two decoded bytes
        // at the same index, so the mask must be at least as long, and the result is read as
        // UTF-8.
        val bytes = "0732B0DB9F12EA8C9E6BDFD3D009E567834C5A3CEB05F93834194A456E357A9FBEEBA27130F53C76A325836A53EFBCF798BDD2088623FB28958DB30D9A374E2A".hexToBytes()
        val mask = "300A89E3A957DBB9D859EAEAE24CA023BA0F687FDD3DC10C705D79062F013FA98AD29B4971B30B479067B52B65DC85B2ABFCE73EC51ABD6DA6BAF74BA8030F69".hexToBytes()
        val result = ByteArray(bytes.size)
        for (i in bytes.indices) {
            result[i] = (bytes[i].toInt() xor mask[i].toInt()).toByte()
        }
        return String(result, Charsets.UTF_8)
    }

    fun currentEnvironment(): String {
        return prefs.getString("environment").let { environment ->
            environment.ifEmpty { "prod" }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // Disabling turns "testing" back to "prod" and otherwise keeps whatever environment is
        // already stored, or "prod" when it is empty.
        val newEnvironment = when {
            enabled -> "testing"
            currentEnvironment() == "testing" -> "prod"
            else -> currentEnvironment()
        }

        prefs.putString("environment", newEnvironment)
        environment = currentEnvironment()
    }

    override val name: String get() = "fk_analytics"

    override fun toMap(): LinkedHashMap<String, String> {
        val map = linkedMapOf<String, String>()
        prefs.run {
            map["parent_id"] = getString("ParentId")
            map["family_id"] = getString("FamilyId")
            map["device_id"] = getString("DeviceId")
            map["child_id"] = getString("ChildId")
            // Install source and affiliate info fall back to an empty string when absent, while
            // environment comes from the cached field rather than from preferences.
            map["install_source"] = getStringOr("InstallSource", "")
            map["aflt"] = getStringOr("AffiliateInfo", "")
        }
        map["environment"] = environment
        return map
    }
}
