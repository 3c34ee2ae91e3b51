/*
 * Reacts to the result of saving an offensive keyword on ManageOffensiveKeywordActivity. On
 * success, and only while the keyword input has focus, it stops and hides the submit button. It
 * then turns the input's error line into a green success message with a check icon and schedules
 * KeywordHighlightResetAction to clear it after 2500 ms. Finally it adds the new keyword to the
 * shown list. Unsuccessful results are ignored.
 */
package app.ui.callbacks

import androidx.core.content.ContextCompat
import app.extensions.ViewUtils
import app.extensions.getTrimmedText
import app.extensions.runDelayed
import app.resources.ColorRes
import app.resources.DrawableRes
import com.evnevo.familykeeper.domain.models.DatabaseOperationResult
import com.evnevo.familykeeper.parent.db.entity.OffensiveKeyword
import com.evnevo.familykeeper.parent.ui.activities.ManageOffensiveKeywordActivity
import com.evnevo.familykeeper.parent.ui.activities.ManageOffensiveKeywordActivity.Companion.showKeywords
import com.evnevo.familykeeper.parentalcontrol.parents.R
import kotlinx.coroutines.flow.FlowCollector

class KeywordAddedCollector(
    val activity: ManageOffensiveKeywordActivity,
    private val keyword: String
) : FlowCollector<DatabaseOperationResult> {

    override suspend fun emit(apiResult: DatabaseOperationResult) {

        if (apiResult.isSuccessful) {
            with(activity) {
                // When the input has lost focus, all of the success handling is skipped, including
                // the list update.
                if (binding.emailInput.editText.isFocused) {
                    binding.submitButton.hideLoading(null)
                    ViewUtils.hide(binding.submitButton)
                    val input = binding.emailInput
                    val idsCount = apiResult.ids
                    val text = getString(
                        R.string.msg_word_added,
                        if (idsCount.isNotEmpty()) idsCount.size.toString() else 1
                    )

                    val successColor = ContextCompat.getColor(input.context, ColorRes.green_120)
                    val correctIcon = ContextCompat.getDrawable(input.context, DrawableRes.ic_check)
                    ViewUtils.visible(input.binding.tvError)
                    input.binding.tvError.setTextColor(successColor)
                    input.binding.tvError.text = text

                    input.editText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        correctIcon ?: input.endIcon,
                        null
                    )

                    input.editText.updateBorder(input.editText.isFocused)

                    ViewUtils.visible(binding.emailInput.binding.tvError)

                    runDelayed(2500L, KeywordHighlightResetAction(this))
                    // The list entry needs the first local id and the first server id. If either
                    // list is empty, the method returns with the message and the scheduled reset
                    // in place but adds nothing to the list.
                    val dbKeyword = apiResult.ids.firstOrNull() ?: return
                    val dbServerId = apiResult.serverIds.firstOrNull() ?: return
                    val trimmedKeyword = binding.emailInput.editText.getTrimmedText()

                    // childId takes the collector's keyword constructor value, while the keyword
                    // text is read back from the trimmed input.
                    val keywordsToShow = arrayOf(
                        OffensiveKeyword(
                            id = dbKeyword,
                            childId = this@KeywordAddedCollector.keyword,
                            serverId = dbServerId,
                            keyword = trimmedKeyword,
                            custom = true
                        )
                    ).asList()
                    activity.showKeywords(keywordsToShow)
                }
            }
        }
    }
}
