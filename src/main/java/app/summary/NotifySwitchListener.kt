/*
 * Handles a notify switch change on one detected-word row. It writes the new state into the word
 * and passes the word, switch, row position and state to the adapter. It then rebinds the word so
 * the row shows the change; when no button is given, the row's own switch is passed.
 */
package app.summary

import android.widget.CompoundButton
import com.evnevo.familykeeper.data.responses.DetectedWord

class NotifySwitchListener(
    private val word: DetectedWord,
    private val adapter: DetectedWordAdapter,
    private val viewHolder: DetectedWordAdapter.WordViewHolder
) : (CompoundButton?, Boolean) -> Unit {
    override fun invoke(linkToggle: CompoundButton?, isChecked: Boolean) {
        word.notify = isChecked
        adapter.onItemClick(
            word,
            linkToggle ?: viewHolder.binding.swNotify,
            viewHolder.adapterPosition,
            isChecked
        )
        viewHolder.binding.detectedWord = word
    }
}
