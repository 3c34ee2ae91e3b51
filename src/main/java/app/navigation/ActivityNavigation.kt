package app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import kotlin.reflect.KClass

/**
 * Starts [activityClass] from [context] with [bundle] as its extras. A null context starts
 * nothing. [clearTask] makes the new activity the only one of a new task; [finish] closes the
 * starting activity afterwards. A context that is not an activity starts it in a new task.
 */
private fun start(
    activityClass: KClass<out Activity>,
    context: Context?,
    bundle: Bundle?,
    finish: Boolean,
    clearTask: Boolean
) {
    if (context == null) return
    val intent = Intent(context, activityClass.java)
    bundle?.let { intent.putExtras(it) }
    if (clearTask) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    } else if (context !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(intent)
    if (finish) (context as? Activity)?.finish()
}

fun KClass<out Activity>.startActivity(
    context: Context?,
    bundle: Bundle? = null,
    isFinish: Boolean = false,
    clearTask: Boolean = false
) = start(this, context, bundle, isFinish, clearTask)

fun KClass<out Activity>.launchActivity(
    from: Context?,
    bundle: Bundle? = null,
    isFinish: Boolean = false,
    clearTask: Boolean = false
) = start(this, from, bundle, isFinish, clearTask)

fun KClass<out Activity>.launch(
    context: Context?,
    bundle: Bundle? = null,
    finishCurrent: Boolean = false
) = start(this, context, bundle, finishCurrent, false)

fun openActivity(
    activityClass: KClass<out Activity>,
    context: Context?,
    bundle: Bundle? = null,
    clearTask: Boolean = false
) = start(activityClass, context, bundle, false, clearTask)
