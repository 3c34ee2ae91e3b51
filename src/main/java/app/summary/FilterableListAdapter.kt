/*
 * Base list adapter that keeps a full copy of its items and filters what is shown by a text query
 * against app names. Callers submit the full list, which is stored under a lock and shown as a
 * copy. The filter works on a snapshot of that store and publishes its matches through the inner
 * list submission, leaving the store untouched. Both paths report the shown count to the selection
 * callback once the list has been applied.
 */
package app.summary

import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.DiffCallbackByString
import com.evnevo.familykeeper.parent.domain.models.Apps
import java.util.Locale

abstract class FilterableListAdapter<T : Any>(
    diffCallback: DiffCallbackByString<T>,
    onSelectionChanged: (Int) -> Unit
) : ListAdapter<T, RecyclerView.ViewHolder>(diffCallback), Filterable {

    private val onSelectionChanged: (Int) -> Unit = onSelectionChanged

    val originalList = ArrayList<T>()

    inner class AppSearchFilter : Filter() {

        @Suppress("USELESS_CAST")
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            val filteredList: ArrayList<T>
            // Filtering runs off the main thread, so the store is copied under its lock before it
            // is read.
            val snapshot = synchronized(originalList) { ArrayList(originalList) }
            if (constraint.isNullOrEmpty()) {
                // An empty or null query publishes a copy of this list.
                filteredList = snapshot
            } else {
                filteredList = ArrayList()
                snapshot.forEach {
                    // Every item must be an Apps, since each one is cast to read its name.
                    val appName: String? =
                        (it as Apps).appInfo?.name
                    val filterPattern = constraint.toString()
                    // Case-insensitive substring match in the root locale, e.g. query MAP matches
                    // Maps; items with no app info or no name never match.
                    if (appName?.lowercase(Locale.ROOT)?.contains(filterPattern.lowercase(Locale.ROOT)) == true) {
                        filteredList.add(it as T)
                    }
                }
            }
            results.values = filteredList
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(sequence: CharSequence?, results: FilterResults?) {
            val filteredList =
                (if (results?.values is List<*>) results!!.values else null) as List<T>?
            submitList(filteredList) {
                onSelectionChanged.invoke(filteredList?.size ?: 0)
            }
        }
    }

    final override fun getFilter(): Filter {
        return AppSearchFilter()
    }

    final override fun submitList(list: List<T>?) {
        synchronized(originalList) {
            originalList.clear()
            if (list != null) originalList.addAll(list)
        }
        // A copy, since the list adapter takes the same list object again as no change.
        submitList(ArrayList(originalList)) {
            onSelectionChanged.invoke(originalList.size)
        }
    }
}
