package app.extensions

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

/** Helpers for event bundles and for running code against an activity that is not gone. */
object EventBundles {

    /** Merges event data strings and extra maps from [intent] with the given values into a single Bundle. */
    fun buildEventBundle(
        intent: Intent,
        eventDataValue: String,
        exData: HashMap<String, Any>?
    ): Bundle {
        // Existing intent data comes first and empty strings are dropped, so intent "a,b" plus "c"
        // gives "a,b,c", and "" plus "c" gives "c".
        val dataParts = mutableListOf<String>()

        intent.getStringExtra("event_data")?.let { existingEventData ->
            if (existingEventData.isNotEmpty()) {
                dataParts.add(existingEventData)
            }
        }

        if (eventDataValue.isNotEmpty()) {
            dataParts.add(eventDataValue)
        }

        val eventDataResult = dataParts.joinToString(",")

        // Copying into a new HashMap leaves the intent's map untouched. A missing or non-map extra
        // gives an empty map.
        val exDataMap = HashMap(
            (intent.getSerializableExtra("event_ex_data") as? Map<String, Any>) ?: emptyMap()
        )
        // Entries from exData replace intent entries with the same key.
        exData?.let { exData ->
            for ((key, value) in exData) {
                exDataMap[key] = value
            }
        }

        return Bundle().apply {
            intent.extras?.let { putAll(it) }
            putString("event_data", eventDataResult)
            putSerializable("event_ex_data", exDataMap)
        }
    }

    /**
     * Executes [block] with [activity] unless it is null or both finishing and destroyed.
     */
    fun runIfFragmentActive(activity: FragmentActivity?, block: (FragmentActivity) -> Unit) {
        if (activity == null) return
        if (activity.isFinishing && activity.isDestroyed) return
        block(activity)
    }

    /**
     * Executes [block] unless [activity] is null or both finishing and destroyed.
     */
    fun runIfAppCompatActive(activity: AppCompatActivity?, block: () -> Unit) {
        if (activity == null) return
        if (activity.isFinishing && activity.isDestroyed) return
        block()
    }
}
