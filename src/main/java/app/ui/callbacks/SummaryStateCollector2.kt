/*
 * Receives API result states for the summary screen and keeps the loading indicator and the
 * detected-word check marks in step with them. A ResponseState only sets the indicator. A success
 * applies the check change held in the activity's adapterListener across the whole list. Any other
 * result hides the indicator and sets the clicked word's notify flag to the opposite of its
 * checked value.
 */
package app.ui.callbacks

import com.evnevo.familykeeper.data.responses.SummaryNestedRecycler
import com.evnevo.familykeeper.parent.ui.activities.SummaryActivity
import kotlinx.coroutines.flow.FlowCollector
import app.filter.ApiResult
import app.state2.LoadState
import app.summary.SummaryParentAdapter as DetectedWordParentAdapter
import app.summary.SummaryParentAdapter.WordClickEvent as CheckListener

internal class SummaryStateCollector2<T>(private val activity: SummaryActivity) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as ApiResult<*>).let { state ->
            when (state) {
                is ApiResult.ResponseState<*> -> {
                    // Only LOADING shows the indicator; any other ResponseState hides it.
                    activity.setLoadingVisible(state.uiStates == LoadState.LOADING)
                    return
                }
                is ApiResult.SuccessResult -> {
                    activity.setLoadingVisible(false)
                    // On success, the last check change is applied across all sections. The
                    // section at parentPosition takes the clicked section's expanded flag, every
                    // section's itemChanged flag is flipped so it is rebound, and each word with
                    // the same text takes the new checked value.
                    activity.adapterListener?.let { sw: CheckListener ->
                        val adapter: DetectedWordParentAdapter = activity.adapter
                        val currentList: List<SummaryNestedRecycler> = adapter.currentList

                        for ((i, parent) in currentList.withIndex()) {
                            if (i == sw.parentPosition) {
                                parent.section.expanded = sw.section.expanded
                            }
                            parent.section.itemChanged = !parent.section.itemChanged

                            for ((i2, child) in parent.detectedWords.withIndex()) {
                                if (child.word == sw.detectedWord.word) {
                                    val c2 = sw.isChecked
                                    // A matching word is updated when its checked state differs
                                    // from the new value or its index differs from childPosition,
                                    // in any section. For example, with childPosition 2, a word at
                                    // index 2 already checked as wanted is skipped.
                                    if (child.isChecked != c2 || i2 != sw.childPosition) {
                                        child.notify = c2
                                        // The outer adapter is notified at section index i, once
                                        // for each updated word.
                                        adapter.notifyItemChanged(i)
                                    }
                                }
                            }
                        }
                    }
                    return
                }
                else -> {
                    activity.setLoadingVisible(false)
                    activity.adapterListener?.let { sw: CheckListener ->
                        val childWords = activity.adapter.currentList[sw.parentPosition].detectedWords
                        val c: Int = sw.childPosition
                        childWords[c].notify = !sw.isChecked
                        // The refresh goes through the clicked view holder's own adapter at the
                        // child position.
                        sw.viewHolder.bindingAdapter!!.notifyItemChanged(c)
                    }
                }
            }
        }
    }
}
