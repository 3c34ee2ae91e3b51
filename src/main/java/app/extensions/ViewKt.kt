package app.extensions

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import app.core.DebouncedClickListener
import app.resources.DrawableRes
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout

fun View.hide() {
    visibility = View.GONE
}

/**
 * True shows the view, false removes it from the layout (GONE).
 */
fun View.setVisible(visible: Boolean = true) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.enable(enabled: Boolean = true) {
    isEnabled = enabled
}

fun View.disable() {
    isEnabled = false
}

/**
 * The click goes through [DebouncedClickListener], so a second tap within its interval is dropped.
 */
fun View.setOnClick(action: (View) -> Unit) {
    setOnClickListener(DebouncedClickListener(action))
}

/**
 * Disables the view for 800 ms, the interval of [DebouncedClickListener], so quick repeated clicks
 * reach it once.
 */
fun View.handleMultipleClicks() {
    isEnabled = false
    postDelayed({ isEnabled = true }, 800)
}

/**
 * Hides the soft keyboard of the window this view is attached to. The input method manager is
 * taken from [activity] when one is given, else from the view's context.
 */
fun View.hideKeyboard(activity: Activity? = null) {
    val inputMethodManager =
        (activity ?: context).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun TextView.textString(): String = text.toString()

val TextView.trimmedText: String
    get() = text.toString().trim()

/**
 * Picks the battery drawable of the nearest ten: 0–14 shows ic_battery_10, 45 shows
 * ic_battery_50, 95 and above ic_battery_100. A null level (unknown) shows no icon.
 */
fun ImageView.setBatteryIcon(level: Int?) {
    if (level == null) {
        setImageDrawable(null)
        return
    }
    val icon = when ((level + 5) / 10 * 10) {
        in Int.MIN_VALUE..10 -> DrawableRes.ic_battery_10
        20 -> DrawableRes.ic_battery_20
        30 -> DrawableRes.ic_battery_30
        40 -> DrawableRes.ic_battery_40
        50 -> DrawableRes.ic_battery_50
        60 -> DrawableRes.ic_battery_60
        70 -> DrawableRes.ic_battery_70
        80 -> DrawableRes.ic_battery_80
        90 -> DrawableRes.ic_battery_90
        else -> DrawableRes.ic_battery_100
    }
    setImageResource(icon)
}

@JvmName("setBatteryIconOf")
fun setBatteryIcon(imageView: ImageView, level: Int?) = imageView.setBatteryIcon(level)

/** Loads the image at [url] into this view. */
fun ImageView.loadImage(url: String) {
    Glide.with(this).load(url).into(this)
}

/** Shows an expandable section. */
fun expand(view: View) {
    view.visibility = View.VISIBLE
}

/** Hides an expandable section. */
fun collapse(view: View) {
    view.visibility = View.GONE
}

/**
 * Lays the tabs out again, so a tab whose text or background changed is redrawn at its new size.
 */
fun TabLayout.refreshTabs() {
    for (i in 0 until tabCount) {
        getTabAt(i)?.view?.requestLayout()
    }
}

/**
 * Turns the view once round its centre as the loading state, then runs [block].
 */
fun View.runAfterLoading(block: () -> Unit) {
    val rotation = RotateAnimation(
        0f, 360f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    )
    rotation.duration = resources.getInteger(android.R.integer.config_longAnimTime).toLong()
    rotation.setAnimationListener(AnimationEndListener(block))
    startAnimation(rotation)
}

/**
 * Runs [action] once on the main thread after [delayMillis]; it is told that no further run
 * follows.
 */
fun runDelayed(delayMillis: Long, action: (Boolean) -> Unit) {
    val handler = Handler(Looper.getMainLooper())
    handler.postDelayed(RepeatingTask(action, false, handler, delayMillis, delayMillis), delayMillis)
}
