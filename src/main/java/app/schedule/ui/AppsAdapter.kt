/*
 * Binds each app entry into a status row showing the app name, its icon, a daily-limit label, a
 * usage bar and three action icons. onCreateViewHolder wraps a BaseStatusBinding and the adapter's
 * imageLoader in an ImageLoadingHolder. onBindViewHolder casts back to that holder type, so the
 * two methods must stay paired. Taps on the icons go to onAppAction with BLOCK, ALERT or EDIT.
 * onSelected is only handed to FilterableListAdapter.
 */
package app.schedule.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.ImageLoader
import app.core.DiffCallbackByString
import app.databinding.BaseStatusBinding
import app.extensions.setOnClick as setClickAction
import app.state2.AppAction
import app.summary.FilterableListAdapter
import com.evnevo.familykeeper.parent.domain.models.Apps
import com.evnevo.familykeeper.parentalcontrol.parents.R
import de.ImageLoadingHolder
import timeformat.TimeFormatter
import java.util.Locale

class AppsAdapter(
    val imageLoader: ImageLoader,
    val onAppAction: (Apps, AppAction) -> Unit,
    val onSelected: (Int) -> Unit,
) : FilterableListAdapter<Apps>(DiffCallbackByString(), onSelected) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast works because onCreateViewHolder returns an ImageLoadingHolder for every
        // viewType. Any other holder type would throw ClassCastException.
        val holder = holder as ImageLoadingHolder
        // The !! throws if getItem yields null for this position.
        val item = getItem(position)!!
        with(holder.binding) {
            nameView.text = item.appInfo?.appName ?: ""
            holder.imageLoader.loadSized(
                context = includedBinding.ivAppIcon.context,
                url = item.iconUrl,
                sw = 100,
                sh = 100,
                target = includedBinding.ivAppIcon
            )

            // Missing settings or statistics fall back to a limit of 0, 0 used, alert off and not
            // blocked.
            val dailyScreenTimeLimit = item.settings?.dailyTimeLimit ?: 0
            val totalTimeUsedToday = item.statistics?.totalTimeUsedToday ?: 0
            val isAlertOn = item.settings?.alertOnUse ?: false
            val isBlocked = item.settings?.isAppBlocked ?: false

            durationView.context?.let {
                durationView.text = String.format(
                    Locale.getDefault(),
                    it.getString(R.string.lbl_daily_screen_time_limit),
                    TimeFormatter.formatDuration(dailyScreenTimeLimit, it, false, false)
                )
            }

            progressIndicator.context?.let {

                // With no limit the bar's max is 0, and the color below is dark gray.
                progressIndicator.max = dailyScreenTimeLimit
                progressIndicator.progress = totalTimeUsedToday
                progressIndicator.setIndicatorColor(
                    ContextCompat.getColor(
                        it,
                        when {
                            // Example: a limit of 3600 with 3300 used gives 91.7, which is at
                            // least 90, so the bar is orange. With 1800 used it gives 50, so it is
                            // green. A zero limit never reaches this division.
                            dailyScreenTimeLimit > 0 -> {
                                val progress =
                                    (totalTimeUsedToday.toFloat() / dailyScreenTimeLimit * 100)
                                if (progress >= 90f) R.color.orange_90 else R.color.green_80
                            }

                            else -> R.color.dark_gray_10
                        }
                    )
                )
            }
            secondIcon.context?.let {
                secondIcon.setColorFilter(
                    ContextCompat.getColor(it, if (isBlocked) R.color.orange_90 else R.color.dark_gray_60)
                )
            }
            firstIcon.context?.let {
                firstIcon.setImageResource(if (isAlertOn) R.drawable.ic_notifications_active else R.drawable.ic_notification)
            }
            // The click actions are set again on each bind so that they capture this item rather
            // than one from a recycled row.
            secondIcon.setClickAction { onAppAction(item, AppAction.BLOCK) }
            firstIcon.setClickAction { onAppAction(item, AppAction.ALERT) }
            thirdIcon.setClickAction { onAppAction(item, AppAction.EDIT) }


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = BaseStatusBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        // The holder keeps imageLoader, and onBindViewHolder later uses it to load the icon at 100
        // by 100.
        return ImageLoadingHolder(binding, imageLoader)
    }
}
