/*
 * Declares the image operations the app uses, both loading into views and fetching bitmaps
 * synchronously, so callers depend on this interface rather than on Glide; GlideImageLoader
 * implements it.
 */
package app.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.imageview.ShapeableImageView

interface ImageLoader {
    /**
     * callback receives the URL, the drawable or null, and whether the load succeeded.
     */
    fun loadWithPlaceholder(
        context: Context,
        placeholder: Drawable,
        url: String,
        target: AppCompatImageView,
        callback: ((String, Drawable?, Boolean) -> Unit)?
    )

    fun loadResource(context: Context, res: Int, target: ShapeableImageView)
    fun loadUrl(context: Context, url: String, target: AppCompatImageView)
    /**
     * In GlideImageLoader, both fetch methods wait for the load to finish and return null when it
     * fails.
     */
    fun fetchBitmap(context: Context, url: String): Bitmap?
    fun fetchThumbnailBitmap(context: Context, url: String, target: ImageView): Bitmap?
    fun loadSized(context: Context, url: String, sw: Int, sh: Int, target: AppCompatImageView)
    fun loadThumbnail(context: Context, url: String, target: AppCompatImageView)
    fun loadUri(context: Context, uri: Uri, target: AppCompatImageView)
}
