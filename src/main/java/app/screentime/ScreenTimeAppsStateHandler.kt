/*
 * Turns screen time results from the view model into the fragment's charts and app list. Errors
 * and failures hide the loading indicator and show a snackbar, and a LOADING state shows it. A
 * success for a paired child splits per-day usage into weeks, each becoming a BarchartData with
 * day keys, hours, bar colors and a date-range label; the first one or two are rendered on the
 * pager. The response's apps are then decrypted, sorted and submitted to the apps adapter.
 */
package app.screentime

import androidx.core.content.ContextCompat
import app.common2.BarchartData
import app.common2.DayOfWeek
import app.filter.ApiResult
import app.parent.coroutines.AppsByNameComparator
import app.parent.coroutines.AppsByStatisticsComparator
import app.state2.LoadState
import app.state2.LocationUiState
import com.evnevo.familykeeper.domain.models.AppPackageInfo
import com.evnevo.familykeeper.parent.data.responses.PerDay
import com.evnevo.familykeeper.parent.data.responses.ScreenTimeResponse
import com.evnevo.familykeeper.parent.domain.models.Apps
import com.evnevo.familykeeper.parentalcontrol.parents.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import java.util.Calendar
import utils.TAG

internal class ScreenTimeAppsStateHandler(
    private val fragment: ScreenTimeAppsFragment,
    private val scope: CoroutineScope
) : FlowCollector<ApiResult<*>> {
    override suspend fun emit(value: ApiResult<*>) {
        // Uses the message text when present, else the string resource, in ERROR style.
        if (value is ApiResult.ExceptionResult) {
            fragment.showLoading(false)
            val exMsgRes = value.body
            val msg = exMsgRes.message ?: fragment.getString(exMsgRes.messageRes)
            app.extensions.SnackbarUtils.showSnackbar(fragment, msg, 0, LocationUiState.ERROR)
        } else if (value is ApiResult.FailureResult) {
            fragment.showLoading(false)
            val body = value.body
            app.extensions.SnackbarUtils.showSnackbar(fragment, body.message, 0, LocationUiState.WARNING)
        } else if (value is ApiResult.SuccessResult) {
            scope.TAG
            value.body.toString()
            fragment.showLoading(false)
            val recipient = fragment.child
            // Without a selected child, or for one that is not paired, a success only hides the
            // loading indicator.
            if (recipient != null && recipient.isPaired) {
                val data = value.body as ScreenTimeResponse
                val generalStats = data.generalStatistics
                val perDayList = generalStats?.getPerDay()

                var perDay: List<PerDay>? = perDayList
                val ctx = fragment.context
                // Without a context, colors can't be resolved, so the charts are skipped, but the
                // app list below is still updated.
                if (ctx != null) {
                    fragment.screenTimeViewModel
                    val barchartDataList = ArrayList<BarchartData>()
                    if (perDay != null) {
                        // Weeks shown in the charts start on Sunday, or on the first day when no
                        // Sunday is present
                        var idx = perDay.indexOfFirst { it.getDay() == DayOfWeek.SUNDAY.value }
                            .coerceAtLeast(0)

                        // Walks perDay in chunks of seven from the start index. With 14 entries
                        // and Sunday at index 2, the chunks are 2..8 and 9..13, and entries before
                        // index 2 are not charted.
                        while (idx < perDay.size) {
                            val end = idx + 7
                            val pdSubList: List<PerDay> =
                                if (end < perDay.size) perDay.subList(idx, end)
                                else perDay.subList(idx, perDay.size)
                            // Finds the entry in this chunk that falls on today's weekday; its
                            // day-of-month string picks the highlighted bar. The default "0" never
                            // equals a two-digit "dd" string, so a chunk without such an entry has
                            // no highlight.
                            val todayDayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
                            var currentStartDate: String? = "0"
                            val cal = Calendar.getInstance()
                            for (pd in pdSubList) {
                                cal.timeInMillis = pd.getDate()
                                if (todayDayOfWeek == cal.get(Calendar.DAY_OF_WEEK)) {
                                    currentStartDate = android.text.format.DateFormat
                                        .format("dd", pd.getDate()).toString()
                                }
                            }

                            // Keys are day-of-month strings in chunk order, so bar order follows
                            // the data; two entries with the same day of month would share one
                            // key.
                            val timeUsedWithDays = LinkedHashMap<String, Float>()
                            for (pd in pdSubList) {
                                val dateStr = android.text.format.DateFormat
                                    .format("dd", pd.getDate()).toString()
                                val used = pd.getTotalTimeUsed()?.toFloat() ?: 0f
                                // Missing usage counts as 0, and the value is divided by 60, so 90
                                // becomes 1.5.
                                timeUsedWithDays[dateStr] = used / 60f
                            }

                            // One color per key, in key order, so index i of colors belongs to bar
                            // i.
                            val colors = ArrayList<Int>()
                            for (dateStr in timeUsedWithDays.keys) {
                                if (dateStr == currentStartDate) {
                                    colors.add(ContextCompat.getColor(ctx, R.color.purple_80))
                                } else {
                                    colors.add(ContextCompat.getColor(ctx, R.color.dark_gray_60))
                                }
                            }

                            // Pad an incomplete week with empty days after its last day
                            if (timeUsedWithDays.keys.size < 7) {
                                val last = pdSubList.lastOrNull()
                                if (last != null) {
                                    val cal2 = Calendar.getInstance()
                                    cal2.timeInMillis = last.getDate()
                                    // The five-entry chunk from the example above gets two more
                                    // days after its last date, each with 0 usage and a lighter
                                    // gray.
                                    val days = 7 - timeUsedWithDays.keys.size
                                    for (i in 0 until days) {
                                        cal2.add(Calendar.DAY_OF_MONTH, 1)
                                        val dateStr = android.text.format.DateFormat
                                            .format("dd", cal2.timeInMillis).toString()
                                        timeUsedWithDays[dateStr] = 0f
                                        colors.add(ContextCompat.getColor(ctx, R.color.dark_gray_40))
                                    }
                                }
                            }

                            // The label spans from the chunk's first date to six days later,
                            // whether or not the chunk was padded.
                            val label = if (pdSubList.isNotEmpty()) {
                                val firstDate = pdSubList.first().getDate()
                                val calLabel = Calendar.getInstance()
                                calLabel.timeInMillis = firstDate
                                val startMonth = android.text.format.DateFormat.format("MMM", calLabel.time)
                                val startDate = android.text.format.DateFormat.format("dd", calLabel.time)
                                calLabel.add(Calendar.DAY_OF_MONTH, 6)
                                val endMonth = android.text.format.DateFormat.format("MMM", calLabel.time)
                                val endDate = android.text.format.DateFormat.format("dd", calLabel.time)

                                // A range across months names both, as "Jan 29-Feb 04"; within one
                                // month only the end month is named, as "Mar 03-09".
                                if (startMonth != endMonth) {
                                    "$startMonth $startDate-$endMonth $endDate"
                                } else {
                                    "$endMonth $startDate-$endDate"
                                }
                            } else ""

                            barchartDataList.add(BarchartData(label, timeUsedWithDays, colors))
                            idx = end
                        }
                    }

                    // Only one or two weeks reach the pager, on pages 0 and 1; with no weeks or
                    // more than two, nothing is rendered, and a page whose fragment is not
                    // available is skipped.
                    if (barchartDataList.size == 2) {
                        fragment.pagerAdapter?.getFragmentOrNull(0)?.renderChart(barchartDataList[0])
                        fragment.pagerAdapter?.getFragmentOrNull(1)?.renderChart(barchartDataList[1])
                    } else if (barchartDataList.size == 1) {
                        fragment.pagerAdapter?.getFragmentOrNull(0)?.renderChart(barchartDataList[0])
                    }
                }

                val appsMenuItem = data.apps
                if (appsMenuItem != null) {
                    val childId = recipient.id
                    val dataBaseParser = fragment.screenTimeViewModel.settings
                    val arrayList = ArrayList<Apps>(appsMenuItem.size)

                    for (item in appsMenuItem) {
                        val appId = item.id
                        val song = item.settings
                        val stats = item.statistics
                        // The icon URL joins a base read from the backend.baseUrl system property,
                        // or a fixed default, with the child and app ids.
                        val icon = (System.getProperty("backend.baseUrl") ?: "https://api.example/v1/android/") + "parent/photos/child/" + childId + "/app/" + appId
                        val encryptedInfo = item.data
                        var it: AppPackageInfo? = null
                        // Details are decrypted with the settings cipher and parsed as JSON; if
                        // either step throws, the app is still listed with null details.
                        try {
                            val decrypted = dataBaseParser.cipher.decrypt(encryptedInfo)
                            it = dataBaseParser.gson.fromJson(decrypted, AppPackageInfo::class.java)
                        } catch (e: Exception) { }
                        arrayList.add(Apps(appId, it, icon, song, stats))
                    }

                    // Sorting uses the name comparator, which is given the statistics comparator.
                    val sortedList = arrayList.sortedWith(
                        AppsByNameComparator(AppsByStatisticsComparator())
                    )

                    fragment.appsAdapter.submitList(sortedList)
                }
            }
        } else if (value is ApiResult.ResponseState) {
            val uiState = value.uiStates
            // Other ResponseState values leave the loading indicator as it is.
            if (uiState == LoadState.LOADING) {
                fragment.showLoading(true)
            }
        }
    }
}
