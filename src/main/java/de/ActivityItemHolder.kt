package de

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.ClickableListAdapter.ItemBinder
import app.resources.DrawableRes
import app.extensions.capitalizeFirst
import app.extensions.hide
import app.extensions.setVisible as show
import com.google.gson.GsonBuilder
import com.evnevo.familykeeper.parent.data.responses.ActivityDataItem
import com.evnevo.familykeeper.parentalcontrol.parents.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ActivityItemHolder(view: View) : RecyclerView.ViewHolder(view),
    ItemBinder<ActivityDataItem> {

    private val featureView: ImageView = view.findViewById(R.id.ivFeature)
    private val textView: TextView = view.findViewById(R.id.tvText)
    private val timeView: TextView = view.findViewById(R.id.tvTime)
    private val statusView: ImageView = view.findViewById(R.id.ivStatus)


    override fun bind(item: ActivityDataItem, listener: ((View, ActivityDataItem, Int) -> Unit)?) {

        var data = item.text

        // The timestamp is in seconds and becomes milliseconds for Date; zero or negative leaves
        // the time empty.
        val time = if (0 < item.time) {

            val date = Date(item.time * 1000)
            // A 12-hour clock with AM/PM is added only for a precise time.
            val format = if(item.isPreciseTime){"EEE, MMM d, hh:mm a"}else{"EEE, MMM d"}
            // Day and month names follow the device locale.
            SimpleDateFormat(format, Locale.getDefault()).run {
                format(date)
            }
        } else {
            ""
        }
        timeView.text = time

        // Both branches are needed because a recycled view keeps the previous item's icon state.
        // The status icon marks an unseen activity.
        if (!item.seen) {
            statusView.show()
        } else {
            statusView.hide()
        }

        // Feature index is as follows
        // 1 = Geo fence activity
        // 2 = Screen time activity
        // 3, 4 = Offensive content
        // 5 = Web protection activity

        when (item.feature) {
            1 -> {

                featureView.setImageResource(DrawableRes.ic_activity_location)

                // Enter the name of the geofence
                if (!item.decryptedData.isNullOrBlank()) {
                    // Every "%s" in the text gets the geofence name, but only when the decrypted
                    // data has text; otherwise the placeholder stays.
                    data = data.replace("%s", item.decryptedData)
                }
            }

            2 -> {
                featureView.setImageResource(DrawableRes.ic_activity_screen_time)
            }

            3 -> {
                    featureView.setImageResource(DrawableRes.ic_activity_offensive_content)

                    val json = item.decryptedData

                    // The decrypted data should hold a JSON array of words; any parse failure yields null
                    // instead of throwing.
                    val result: List<String>? = try {

                         GsonBuilder()
                        .setPrettyPrinting()
                        .setLenient()
                        .create()
                        .fromJson(
                            json,
                            StringListTypeToken().type
                        )
                    }catch (ex: java.lang.Exception){
                        null
                    }

                    // Stays empty for a null or empty list; otherwise ["bad","word"] becomes "Bad,
                    // word".
                    var joinedValue = ""
                    result?.let {

                        if(it.isNotEmpty()){
                            joinedValue = it.joinToString().capitalizeFirst()
                        }
                    }

                    // Other keys keep the text as sent, with only the icon changed.
                    when(item.type) {

                        "child_word_detected_frequent" -> {
                            // Put the detected words into the word template,
                            // or in front of it if it has no placeholder

                            data = if(item.title.contains("%s", ignoreCase = true)){
                                // With a title of "%s found" and joinedValue "Bad", the text
                                // becomes "Bad found " followed by data.
                                item.title.replace("%s", joinedValue) + " " + data
                            }else{joinedValue + " " + item.title + " " + data}

                        }

                        "child_word_detected_sent_app",
                        "child_word_detected_received_app",
                        "child_word_detected_searched_app" -> {

                            // Append the detected words
                            data = "$data: $joinedValue"
                        }
                    }
                }

            // Shares the offensive content icon but leaves the text unchanged.
            4 -> {
                featureView.setImageResource(DrawableRes.ic_activity_offensive_content)
            }

            5 -> {
                featureView.setImageResource(DrawableRes.ic_activity_web_protection)
            }
        }

        textView.text = data
    }
}
