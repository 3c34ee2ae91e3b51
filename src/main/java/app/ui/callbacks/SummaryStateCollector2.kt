package app.ui.callbacks

import com.evnevo.familykeeper.data.responses.SummaryNestedRecycler
import com.evnevo.familykeeper.parent.ui.activities.SummaryActivity
import kotlinx.coroutines.flow.FlowCollector
import app.filter.ApiResult
import app.state2.LoadState
import app.ui.adapters.DetectedWordParentAdapter
import app.ui.adapters.DetectedWordParentAdapter.CheckListener

/**
 * Every emitted value is cast to ApiResult, so any other type throws ClassCastException.
 */
internal class SummaryStateCollector2<T>(private val activity: SummaryActivity) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as ApiResult<*>).let { state ->
            when (state) {
                is ApiResult.ResponseState<*> -> {
                    // A response state only toggles the placeholder, which is shown while loading.
                    SummaryActivity.setPlaceholderVisible(activity, state.uiStates == LoadState.LOADING)
                    return
                }
                is ApiResult.SuccessResult -> {
                    SummaryActivity.setPlaceholderVisible(activity, false)
                    // On success, the last check change is applied across all sections. The
                    // section at parentPosition takes the selected flag, every section's expanded
                    // flag is flipped, and each word with the same text takes the new checked
                    // value.
                    activity.adapterListener?.let { sw: CheckListener ->
                        val adapter: DetectedWordParentAdapter = activity.adapter
                        val currentList: List<SummaryNestedRecycler> = adapter.currentList

                        for ((i, parent) in currentList.withIndex()) {
                            if (i == sw.parentPosition) {
                                parent.section.selected = sw.section.selected
                            }
                            parent.section.expanded = !parent.section.expanded

                            for ((i2, child) in parent.detectedWords.withIndex()) {
                                if (child.text == sw.detectedWord.text) {
                                    val c2 = sw.isChecked
                                    if (child.isChecked != c2 || i2 != sw.childPosition) {
                                        child.setChecked(c2)
                                        // This notifies the section row i, not the word index i2.
                                        adapter.notifyItemChanged(i)
                                    }
                                }
                            }
                        }
                    }
                    return
                }
                else -> {
                    // Any other result reverts the box: the word at childPosition is set back to
                    // the opposite of the requested value. bindingAdapter!! throws if the view
                    // holder is no longer bound.
                    SummaryActivity.setPlaceholderVisible(activity, false)
                    activity.adapterListener?.let { sw: CheckListener ->
                        val childWords = activity.adapter.currentList[sw.parentPosition].detectedWords
                        val c: Int = sw.childPosition
                        childWords[c].setChecked(!sw.isChecked)
                        sw.viewHolder.bindingAdapter!!.notifyItemChanged(c)
                    }
                }
            }
        }
    }
}
