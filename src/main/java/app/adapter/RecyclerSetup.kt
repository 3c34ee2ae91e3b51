/*
 * Builds a FamilyItemAdapter for one row layout and attaches it to a RecyclerView together with a
 * linear, grid or flexbox layout manager. The grid's column count comes from the screen width and
 * a minimum item width. The extension and top-level forms share one implementation. submitItems
 * forwards non-null lists to the adapter.
 */
package app.adapter

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

import app.common.ImageLoader

import app.state2.LayoutType

import kotlin.math.max

/**
 * Returns the attached adapter so the caller can submit items to it later.
 */
fun setupRecycler(
    recycler: RecyclerView,
    itemType: Int,
    isPlaceList: Boolean = false,
    context: Context?,
    minGridItemWidthDps: Float = 180f,
    layoutType: LayoutType = LayoutType.LINEAR,
    listener: ImageLoader? = null,
    callback: ((View, Any, Int, Int?) -> Unit)? = null
): FamilyItemAdapter {

    // Adapts the nullable callback to the non-null type the adapter needs; with no callback,
    // clicks do nothing.
    val clickCallback: (View, Any, Int, Int?) -> Unit = { view, item, position, clickType ->
        callback?.invoke(view, item, position, clickType)
    }

    val adapter = FamilyItemAdapter(itemType, context, listener, isPlaceList, clickCallback)

    val layoutManager = when (layoutType) {
        LayoutType.LINEAR -> {
            LinearLayoutManager(recycler.context, LinearLayoutManager.VERTICAL, false)
        }
        LayoutType.GRID -> {
            // A 1080 px wide screen at density 3 is 360 dp, and 360 / 180 gives 2 columns. A
            // screen narrower than the minimum gives 0, which max raises to 1. With a null context
            // the grid uses 3 columns.
            val spanCount = context?.let { ctx ->
                val displayMetrics = ctx.resources.displayMetrics
                val screenWidthDp = displayMetrics.widthPixels / displayMetrics.density

                // Calculate the number of items that can fit
                val columns = (screenWidthDp / minGridItemWidthDps).toInt()
                max(1, columns)
            } ?: 3

            GridLayoutManager(recycler.context, spanCount)
        }
        LayoutType.SPACED -> {
            // Unlike the other branches, this one is built from the context parameter and not from
            // recycler.context.
            FlexboxLayoutManager(context).apply {
                flexWrap = FlexWrap.WRAP
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
            }
        }
    }

    // Sets the layout manager before the adapter, so the recycler has a layout ready when the
    // adapter arrives.
    recycler.layoutManager = layoutManager
    recycler.adapter = adapter
    return adapter
}

/**
 * The same set-up, called on the recycler itself.
 */
@JvmName("setupRecyclerOn")
fun RecyclerView.setupRecycler(
    itemType: Int,
    isPlaceList: Boolean = false,
    context: Context?,
    minGridItemWidthDps: Float = 180f,
    layoutType: LayoutType = LayoutType.LINEAR,
    listener: ImageLoader? = null,
    callback: ((View, Any, Int, Int?) -> Unit)? = null
): FamilyItemAdapter =
    setupRecycler(this, itemType, isPlaceList, context, minGridItemWidthDps, layoutType, listener, callback)


/**
 * A null list is ignored and leaves the current list shown, while an empty list clears it.
 */
fun submitItems(adapter: FamilyItemAdapter, items: List<Any>?) {
    items?.let {
        adapter.submitList(it)
    }
}

@JvmName("submitItemsTo")
fun FamilyItemAdapter.submitItems(items: List<Any>?) = submitItems(this, items)
