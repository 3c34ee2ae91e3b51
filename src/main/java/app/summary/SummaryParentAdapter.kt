/*
 * Binds sections to an outer list, and each SectionViewHolder owns a DetectedWordAdapter that is
 * fed that section's words. While a section is not expanded, its words are cut to
 * collapsedItemLimit. SectionToggleListener handles expanding and collapsing and records the
 * result in section.expanded. Child callbacks are wrapped into a WordClickEvent and passed to
 * onChildClick.
 */
package app.summary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SectionExpandableBinding as ItemSummaryParentSectionBinding
import com.evnevo.familykeeper.data.responses.DetectedWord
import com.evnevo.familykeeper.data.responses.Section
import com.evnevo.familykeeper.data.responses.SummaryNestedRecycler

class SummaryParentAdapter :
    ListAdapter<SummaryNestedRecycler, SummaryParentAdapter.SectionViewHolder>(SummaryDiffCallback()) {

    /**
     * Every nested word list shares this pool, so row views are reused across sections instead of
     * each inner list keeping its own.
     */
    val recycledViewPool = RecyclerView.RecycledViewPool()
    /**
     * This is the number of words shown while a section is collapsed; -1 means no limit, which is
     * checked both here and in SectionToggleListener.
     */
    val collapsedItemLimit: Int = 3
    var onChildClick: (WordClickEvent) -> Unit = {}

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        val item = getItem(position)
        val section = item.section
        holder.binding.apply {
            setSection(section)
            // The position is captured once at bind time, so events report the position as of the
            // last bind.
            val parentPos = holder.adapterPosition
            recyclerView.setRecycledViewPool(holder.parentAdapter.recycledViewPool)
            setViewModel(holder.wordAdapter)
            // The callback is overwritten on each bind so that it closes over this item's section
            // and position, not those a recycled holder had before.
            holder.wordAdapter.onItemClick = { detectedWord: DetectedWord, view: View, childPos: Int, isChecked: Boolean ->
                holder.parentAdapter.onChildClick(
                    WordClickEvent(
                        parentPosition = parentPos,
                        section = section,
                        childPosition = childPos,
                        isChecked = isChecked,
                        detectedWord = detectedWord,
                        view = view,
                        viewHolder = holder
                    )
                )
            }
            holder.wordAdapter.submitList(
                if (!section.expanded && collapsedItemLimit != -1) {
                    item.detectedWords.take(collapsedItemLimit)
                } else {
                    item.detectedWords
                }
            )
            // This is true only when there are more words than the limit: 4 words give true, and
            // exactly 3 give false.
            setExpanded(item.detectedWords.size > collapsedItemLimit)
            this.checkBox.setOnClickListener(
                SectionToggleListener(holder, item, this@SummaryParentAdapter)
            )
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        return SectionViewHolder(
            this,
            ItemSummaryParentSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }


    inner class SectionViewHolder(
        val parentAdapter: SummaryParentAdapter,
        val binding: ItemSummaryParentSectionBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * There is one child adapter per holder, created on first use and kept across rebinds, so
         * rebinding just submits a new list.
         */
        val wordAdapter: DetectedWordAdapter by lazy { DetectedWordAdapter() }
    }

    class SummaryDiffCallback : DiffUtil.ItemCallback<SummaryNestedRecycler>() {
        override fun areItemsTheSame(
            oldItem: SummaryNestedRecycler,
            newItem: SummaryNestedRecycler
        ): Boolean {
            // Sections are matched by title, so two sections with the same title count as one
            // item.
            return oldItem.section.sectionTitle == newItem.section.sectionTitle
        }

        override fun areContentsTheSame(
            oldItem: SummaryNestedRecycler,
            newItem: SummaryNestedRecycler
        ): Boolean {
            // Only itemChanged is compared, so a section with a matching title is rebound only
            // when this field differs.
            return oldItem.section.itemChanged == newItem.section.itemChanged
        }
    }


    data class WordClickEvent(
        val parentPosition: Int,
        val section: Section,
        val childPosition: Int,
        val detectedWord: DetectedWord,
        val isChecked: Boolean,
        val view: View?,
        val viewHolder: SectionViewHolder
    ) {
        override fun toString(): String =
            "UpdateSummaryAdapter(parentPosition=$parentPosition, section=$section, childPosition=$childPosition" +
                ", detectedWord=$detectedWord, isChecked=$isChecked, view=$view, viewHolder=$viewHolder)"
    }
}
