/*
 * Turns touches on a view into left and right swipe callbacks for subclasses to override. onTouch
 * passes every event to a GestureDetector. Its inner listener classifies flings by distance and
 * velocity, and single taps by screen half: a tap on the left half counts as a right swipe and one
 * on the right half as a left swipe. onDown returns true so the detector keeps receiving the rest
 * of each gesture.
 */
package app.core

import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import kotlin.math.abs

open class SwipeTouchListener(ctx: AppCompatActivity) : View.OnTouchListener {
    val halfWidth: Float
    val gestureDetector: GestureDetector
    var tapX = 0f

    init {
        val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
        val height = displayMetrics.heightPixels
        // This is half the screen width in pixels from system metrics; for example, 1080 gives
        // 540. Tap sides are judged against the screen, not the view.
        val width = displayMetrics.widthPixels * 50 / 100
        halfWidth = width.toFloat()
        gestureDetector = GestureDetector(ctx, GestureListener())
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // performClick runs for every event, moves and releases included, not only for taps.
        v.performClick()
        return gestureDetector.onTouchEvent(event)
    }

    open fun onSwipeLeft() {}
    open fun onSwipeRight() {}

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float,
        ): Boolean {
            var distanceX = 0f
            var result = false
            val distanceY: Float
            var absX = 0f
            var absY = 0f

            try {
                distanceY = e2.y - e1.y
                distanceX = e2.x - e1.x
                absX = abs(distanceX)
                absY = abs(distanceY)

            } catch (exception: Exception) {
                exception.printStackTrace()
                return false
            }

            try {
                // The larger axis decides the direction. A horizontal fling needs more than 100 px
                // of travel and more than 100 of velocity. For example, dx of -250 with a velocity
                // of -800 calls onSwipeLeft.
                if (absX > absY) {
                    if (abs(distanceX) > 100.0f && abs(velocityX) > 100.0f) {
                        if (distanceX > 0.0f) {
                            onSwipeRight()
                        } else {
                            onSwipeLeft()
                        }
                        result = true
                    } else {
                        return false
                    }
                } else if (abs(distanceY) > 100.0f && abs(velocityY) > 100.0f) {
                    // Vertical swipes are consumed without an action
                    result = true
                } else {
                    return false
                }
            } catch (e3: Exception) {
                e3.printStackTrace()
                return false
            }
            return result
        }

        override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
            tapX = event.x
            val tapY = event.y
            if (tapX <= halfWidth) {
                onSwipeRight()
            } else if (tapX >= halfWidth) {
                onSwipeLeft()
            }
            return super.onSingleTapConfirmed(event)
        }
    }
}
