/*
 * A Glide listener that puts a loaded drawable on an image view and reports the outcome for one
 * URL. Both handlers return true, which tells Glide the event is handled, so the request's own
 * target is not notified and the view is updated here instead. callback gets the URL, the drawable
 * and true on success, or the URL, null and false on failure.
 */
package app.common

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import app.extensions.setVisible as showView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener(
    private val view: AppCompatImageView,
    private val callback: ((String, Drawable?, Boolean) -> Unit)?,
    private val url: String
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        if (view.context != null)
            callback?.invoke(url, null, false);

        return true;
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        if (view.context != null) {
            view.setImageDrawable(resource);
            view.showView(true);
            callback?.invoke(url, resource, true);
        }
        return true;
    }
}
