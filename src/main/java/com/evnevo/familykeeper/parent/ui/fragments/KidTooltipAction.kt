/*
 * Handles a tap on a kid entry: it always selects that child in the session, and for an unpaired
 * child it may pop a tooltip just below the entry's name. The fragment supplies the tooltip
 * holder, the scroll view, the session manager and analytics. The popup is configured, given the
 * tooltip view as content and placed from the anchor's screen coordinates. Then the tooltip's
 * pointer arrow is shifted so it lines up with the anchor, and an impression event is logged.
 */
package com.evnevo.familykeeper.parent.ui.fragments

import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evnevo.familykeeper.parent.data.responses.Child
import com.evnevo.familykeeper.parentalcontrol.parents.R

class KidTooltipAction(private val fragment: KidsFragment) : Function2<Child, View, Unit> {
    override fun invoke(child: Child, view: View) {
        // Selection happens before any pairing or tooltip check, so it runs for paired children
        // too.
        fragment.sessionManager.selectChild(child)

        if (!child.isPaired) {
            //application not paired with kid yet
            val tooltip = fragment.tooltip
            if (tooltip != null && fragment.getActivity() != null) {
                val scrolledToTop = fragment.binding.scrollView.getScrollY() == 0
                val popupWindow = tooltip.popupWindow
                // Shown only if the popup is not already visible and the list is scrolled exactly
                // to the top. The scroll state is re-read on every click.
                if ((popupWindow == null || !popupWindow.isShowing) && scrolledToTop) {
                    // The anchor is the name label inside the tapped row, or the whole row if the
                    // label is not found.
                    var anchor: View? = view.findViewById<TextView>(R.id.tvKidName)
                    if (anchor == null) {
                        anchor = view
                    }
                    popupWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    popupWindow?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    popupWindow?.isOutsideTouchable = true
                    popupWindow?.isTouchable = true
                    popupWindow?.isFocusable = true


                    tooltip.context?.let {
                        // A background drawable is set together with the outside-touchable flag,
                        // but only when the tooltip has a context.
                        popupWindow?.setBackgroundDrawable(
                            BitmapDrawable(
                                it.resources,
                                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                            )
                        )
                    }

                    // Throws if the tooltip holder has no view, even though the popup may already
                    // have been configured.
                    val tooltipView = tooltip.tooltipView!!
                    popupWindow?.contentView = tooltipView

                    val location = IntArray(2)
                    anchor.getLocationOnScreen(location)
                    // Screen-space bounds of the anchor: for location (40, 300), width 200 and
                    // height 48, this gives Rect(40, 300, 240, 348).
                    val anchorRect = Rect(
                        location[0],
                        location[1],
                        location[0] + anchor.width,
                        location[1] + anchor.height
                    )

                    anchorRect.toString()
                    // The tooltip view is measured with no constraints to get its natural width
                    // before it has been laid out, because the arrow offset below needs that
                    // width.
                    tooltipView.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    tooltipView.measuredHeight
                    val tooltipWidth: Int = tooltipView.measuredWidth
                    // Offset of the tooltip top y-pos from the anchor's bottom
                    val overlapAnchorOffset: Int = anchorRect.height() / 4
                    if (tooltip.context != null) {
                        // With the rect above the offset is 48 / 4 = 12, so the popup's top lands
                        // at y 336, overlapping the lower quarter of the anchor.
                        popupWindow?.showAtLocation(
                            anchor,
                            Gravity.NO_GRAVITY,
                            anchorRect.left,
                            anchorRect.bottom - overlapAnchorOffset
                        )
                    }

                    val screenWidth: Int = Resources.getSystem().displayMetrics.widthPixels
                    val navUp: ImageView? = tooltipView.findViewById(R.id.tooltip_nav_up)
                    val windowOffset: Int = screenWidth - anchorRect.left
                    // For a screen 1080 wide and left 40, windowOffset is 1040. If the tooltip is
                    // 600 wide it fits, and the arrow moves 200 / 3 = 66. With left 800 the offset
                    // is 280, so the arrow moves 600 - 280 + 133 = 453.
                    if (windowOffset >= tooltipWidth) {
                        navUp?.translationX = (anchor.width / 3).toFloat()
                    } else {
                        navUp?.translationX =
                            tooltipWidth.toFloat() - windowOffset + (anchor.width / 1.5).toFloat()
                    }

                    // Logged whenever this branch runs, even if showAtLocation was skipped because
                    // there was no context or no popup.
                    fragment.analytics.logEventWithData(
                        EventType.ImpressionEvent,
                        TrackedEvent.MyKidsUnprotected
                    )
                }
            }
        }
    }
}
