package app.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.navigation.openActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import utils.cancelScope
import utils.dpToPx
import utils.hhmmss
import utils.tagOf
import kotlin.reflect.KClass

/**
 * The coroutine, tag, size and navigation helpers of the utils and app.navigation packages,
 * called with the receiver passed as the first argument.
 */
object CoroutineUtils {

    /** Throws CancellationException once [scope] is cancelled. */
    @JvmStatic
    fun ensureActive(scope: CoroutineScope) = scope.ensureActive()

    /** Throws CancellationException once [owner]'s lifecycle scope is cancelled (destroyed). */
    @JvmStatic
    fun ensureActive(owner: LifecycleOwner) = owner.lifecycleScope.ensureActive()

    @JvmStatic
    fun cancelScope(scope: CoroutineScope) = scope.cancelScope()

    @JvmStatic
    fun splitMinutes(minutes: Int): Triple<Int, Int, Int> = minutes.hhmmss()

    @JvmStatic
    fun dpToPx(dp: Int): Int = dp.dpToPx

    /** Corner radius of the strength bar's segments: 2 dp in pixels. */
    @JvmStatic
    fun cornerRadius(): Float = 2.dpToPx.toFloat()

    @JvmStatic
    fun tagOf(value: Any): String = value.tagOf()

    @JvmStatic
    fun tagFor(value: Any): String = value.tagOf()

    @JvmStatic
    fun startActivity(activityClass: KClass<out Activity>, context: Context?, bundle: Bundle? = null) =
        openActivity(activityClass, context, bundle)

    /**
     * [isFinish] closes [context] once the new screen is started; [disableInAnimation] starts it
     * without its enter animation and [disableOutExit] closes the finished screen without its exit
     * animation.
     */
    @JvmStatic
    fun launchActivity(
        activityClass: KClass<out Activity>,
        context: Context?,
        bundle: Bundle? = null,
        isFinish: Boolean = false,
        disableInAnimation: Boolean = false,
        disableOutExit: Boolean = false
    ) {
        if (context == null) return
        val intent = Intent(context, activityClass.java)
        bundle?.let { intent.putExtras(it) }
        if (disableInAnimation) intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        if (isFinish && context is Activity) {
            context.finish()
            if (disableOutExit) context.overridePendingTransition(0, 0)
        }
    }

    @JvmStatic
    fun startActivityOf(activityClass: KClass<out Activity>, context: Context?) =
        openActivity(activityClass, context)
}
