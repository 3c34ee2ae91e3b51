/*
 * RecyclerView list adapter whose view types are layout resource ids, each mapped to one holder
 * class from the de package. Every item reports the same fixedViewType through getItemType. For a
 * place list, getItemViewType overrides that per item, so one list can mix potential-geofence rows
 * and place-history rows. createItemViewHolder then turns whichever layout id was chosen into its
 * holder. The context and the ImageLoader listener are only forwarded to the holders that take
 * them, and may be null.
 */
package app.adapter

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.common.ImageLoader

import app.ui.adapter.ClickableListAdapter

import com.evnevo.familykeeper.domain.models.Place
import com.evnevo.familykeeper.parentalcontrol.parents.R

import de.AccumulatedPlacesHolder
import de.ActivityItemHolder
import de.AddPlaceViewHolder
import de.CategoryHolder
import de.ChildHolder
import de.FilterChipHolder
import de.KeywordHolder
import de.MessageViewHolder
import de.OffensiveWordHolder
import de.PlaceHistoryViewHolder
import de.PlainFilterChipHolder
import de.SavedPlaceViewHolder
import de.ScheduleViewHolder
import de.WebsiteHolder
import de.WebsiteViewHolder

/**
 * The clickCallback goes to ClickableListAdapter, and items are typed as Any so one adapter class
 * can serve every listed layout.
 */
class FamilyItemAdapter(
    val fixedViewType: Int,
    val context: Context?,
    val listener: ImageLoader?,
    val isPlaceList: Boolean,
    clickCallback: (View, Any, Int, Int?) -> Unit
) : ClickableListAdapter<Any>(clickCallback) {
    /**
     * Ignores the item, so a non-place list shows a single row layout chosen when the adapter is
     * built.
     */
    override fun getItemType(item: Any): Int {
        return fixedViewType
    }

    /**
     * viewType is a layout id, so a holder only matches the view if the same id was used both to
     * inflate the view and to pick the branch here.
     */
    override fun createItemViewHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_offensive_content_history -> {
                MessageViewHolder(view, listener)
            }
            R.layout.item_keyword -> {
                KeywordHolder(view)
            }
            R.layout.item_website_categories -> {
                CategoryHolder(view)
            }
            R.layout.item_kid_info -> {
                ChildHolder(view, listener)
            }
            R.layout.item_place_crud -> {
                SavedPlaceViewHolder(view)
            }
            R.layout.item_place_history -> {
                PlaceHistoryViewHolder(view, context)
            }
            R.layout.item_potential_geofence -> {
                AddPlaceViewHolder(view)
            }
            R.layout.item_manage_website -> {
                WebsiteHolder(view)
            }
            R.layout.item_accumulated_places -> {
                AccumulatedPlacesHolder(view, context)
            }
            R.layout.item_accumulated_offensive_word -> {
                OffensiveWordHolder(view)
            }
            R.layout.item_web_protection_stat -> {
                WebsiteViewHolder(view)
            }
            R.layout.item_kid_activity -> {
                ActivityItemHolder(view)
            }
            R.layout.item_schedules -> {
                ScheduleViewHolder(view, context)
            }
            R.layout.item_filter_app -> {
                FilterChipHolder(view)
            }
            R.layout.item_filter_keyword -> {
                PlainFilterChipHolder(view)
            }
            else -> {
                // Unlisted layout ids still get a holder, SavedPlaceViewHolder, instead of
                // failing.
                SavedPlaceViewHolder(view)
            }
        }
    }

    /**
     * Both place layouts can be returned here even when fixedViewType is neither of them, which is
     * why createItemViewHolder must handle item_potential_geofence and item_place_history.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            // Non-place lists and non-Place items keep the base class view type, so only Place
            // objects in a place list are split by isPotentialGeofence.
            !isPlaceList || item !is Place -> super.getItemViewType(position)
            item.isPotentialGeofence -> {
                R.layout.item_potential_geofence
            }
            else -> {
                R.layout.item_place_history
            }
        }
    }

}
