/*
 * A RecyclerView list adapter whose rows are inflated from a layout chosen per item and bound by
 * holders that implement ItemBinder. Clicks from inside a row and clicks on the whole row both
 * reach the single itemClickListener, together with the item and its position.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.DiffCallbackByString

abstract class ClickableListAdapter<T : Any>(
    val itemClickListener: ((View, T, Int, Int?) -> Unit)? = null,
) : ListAdapter<T, RecyclerView.ViewHolder>(DiffCallbackByString<T>()) {

    private val loadMoreListener: (() -> Unit)? = null
    private var loadingMore = true

    interface ItemBinder<T> {
        fun bind(item: T, onClick: ((View, T, Int) -> Unit)?)
    }

    override fun getItemViewType(position: Int): Int = getItemType(getItem(position))

    abstract fun getItemType(item: T): Int

    final override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val item: T = getItem(position)
        // Every holder from createItemViewHolder must implement ItemBinder, or this cast throws
        // ClassCastException.
        val binder: ItemBinder<T> = holder as ItemBinder<T>
        binder.bind(
            item,
        ) { view: View, holderItem: T, clickType: Int ->
            itemClickListener?.invoke(view, holderItem, position, clickType)
        }
        // A whole-row click goes through ItemClickListener with a null click type, which tells it
        // apart from clicks reported by the binder.
        holder.itemView.setOnClickListener(ItemClickListener(this, item, position))

        // Ask for more items once one of the last two is bound.
        if (position >= itemCount - 2 && !loadingMore) {
            loadMoreListener?.let {
                loadingMore = true
                it()
            }
        }
    }

    abstract fun createItemViewHolder(viewType: Int, view: View): RecyclerView.ViewHolder

    final override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // viewType is passed straight to inflate as a layout resource id, so getItemType must
        // return layout ids.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return createItemViewHolder(viewType, view)
    }
}
