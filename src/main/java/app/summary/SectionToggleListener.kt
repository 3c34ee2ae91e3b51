/*
 * Handles a click on a section's checkbox by flipping the checkbox and resubmitting that section's
 * words. When checked, all words are submitted; otherwise only the first collapsedItemLimit words
 * are, or all of them if the limit is -1.
 */
package app.summary

import android.view.View
import com.evnevo.familykeeper.data.responses.SummaryNestedRecycler

class SectionToggleListener(
    val viewHolder: SummaryParentAdapter.SectionViewHolder,
    val summary: SummaryNestedRecycler,
    val parentAdapter: SummaryParentAdapter
) : View.OnClickListener {

    override fun onClick(view: View) {
        viewHolder.binding.apply {
            checkBox.toggle()
            viewHolder.wordAdapter.submitList(
                if (checkBox.isChecked) {
                    summary.detectedWords
                } else {
                    if (parentAdapter.collapsedItemLimit == -1) {
                        summary.detectedWords
                    } else {
                        summary.detectedWords.take(parentAdapter.collapsedItemLimit)
                    }
                }
            )
            // The state is stored on the section so that a later rebind in SummaryParentAdapter
            // shows the same number of words.
            summary.section.expanded = checkBox.isChecked
            setSelected(checkBox.isChecked)
        }
    }
}
