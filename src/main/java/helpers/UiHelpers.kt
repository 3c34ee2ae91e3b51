/*
 * Static entry points for Java callers. One starts an activity through openActivity with an
 * optional bundle, and the other wraps a bitmap as a Maps marker icon.
 */
package helpers

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import app.navigation.openActivity
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import kotlin.reflect.KClass

object UiHelpers {

    @JvmStatic
    fun startActivity(activityClass: KClass<out Activity>, context: Context?, bundle: Bundle? = null) =
        openActivity(activityClass, context, bundle)

    @JvmStatic
    fun toBitmapDescriptor(bitmap: Bitmap): BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
}
