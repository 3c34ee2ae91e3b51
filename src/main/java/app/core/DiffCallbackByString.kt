package app.core

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * This class is for use where we have a simple list of string records, or strings wrapped in other objects
 * This can be provided to the constructor of DiffUtil for basic string collections or where string comparison is good enough
 */
class DiffCallbackByString<T: Any> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }

    /**
     * Contents are compared through toString, so items with the same text count as unchanged.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem.toString() == newItem.toString()
    }
}
