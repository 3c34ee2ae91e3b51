/*
 * Shows a list of DetectedWord rows, each with a notify switch, and diffs submitted lists through
 * WordDiffCallback. Each bind gives the row's switch a fresh debounced listener wrapping
 * NotifySwitchListener, and a click anywhere on the row toggles that switch. onItemClick is a
 * replaceable callback that SummaryParentAdapter overwrites for each section it binds.
 */
package app.summary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.DebouncedCheckedListener
import app.databinding.ItemSummaryBinding
import app.extensions.setOnClick as bindRootClick
import com.evnevo.familykeeper.data.responses.DetectedWord

class DetectedWordAdapter :
    ListAdapter<DetectedWord, DetectedWordAdapter.WordViewHolder>(WordDiffCallback()) {

    /**
     * The parameters are the clicked word, its view, its position and the new checked state.
     */
    var onItemClick: (detectedWord: DetectedWord, view: View, position: Int, isChecked: Boolean) -> Unit =
        { _, _, _, _ -> }  //default callback does nothing

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: WordViewHolder, position: Int) {
        val detectedWord = getItem(position)
        holder.binding.apply {
            this.detectedWord = detectedWord
            // The listener is replaced on every bind, so it refers to the word now bound rather
            // than to the one a recycled holder showed before.
            swNotify.setOnCheckedChangeListener(
                DebouncedCheckedListener(0.2, NotifySwitchListener(detectedWord, this@DetectedWordAdapter, holder))
            )
            // A row click only flips swNotify, so it reaches the same checked-change listener that
            // was set above.
            root.bindRootClick {
                swNotify.toggle()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordViewHolder {
        return WordViewHolder(
            ItemSummaryBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }


    inner class WordViewHolder(val binding: ItemSummaryBinding) :
        RecyclerView.ViewHolder(binding.root)

    class WordDiffCallback : DiffUtil.ItemCallback<DetectedWord>() {
        override fun areItemsTheSame(oldItem: DetectedWord, newItem: DetectedWord): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Only isChecked is compared, so a word with the same id and the same checked state is not
         * rebound, even if its other fields changed.
         */
        override fun areContentsTheSame(oldItem: DetectedWord, newItem: DetectedWord): Boolean {
            return oldItem.isChecked == newItem.isChecked
        }
    }


}
