/*
 * A Glide target that receives the downloaded file instead of a decoded image. It reads the file's
 * bytes, decrypts them with AesGcmCipher using the key from the loader's cryptoKeyStore, and
 * decodes the result into a bitmap for the view. If decryption throws, it shows the same
 * ic_add_photo drawable that Glide's own failures show.
 */
package app.common

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.core.AesGcmCipher
import app.logging.Logger
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.FileInputStream

class BitmapFileTarget(view: AppCompatImageView, private val imageLoader: GlideImageLoader) :
    CustomViewTarget<ImageView, File>(view) {

    override fun onLoadFailed(errorDrawable: Drawable?) {
        view.setImageResource(R.drawable.ic_add_photo)
        Logger.debug("Image file onLoadFailed", "IMAGES");

    }

    override fun onResourceCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        // The downloaded file holds encrypted image bytes
        val fis = FileInputStream(resource)
        // use closes the stream even if reading throws.
        val cipherBytes = fis.use { it.readBytes() }
        val plainBytes = try {
            AesGcmCipher.decrypt(imageLoader.cryptoKeyStore.getKey(), cipherBytes)
        } catch (e: Exception) {
            onLoadFailed(null)
            return
        }

        // decodeByteArray returns null when the decrypted bytes are not a decodable image, and the
        // view is then given that null bitmap.
        val bitmap = BitmapFactory.decodeByteArray(plainBytes, 0, plainBytes.size)
        view.setImageBitmap(bitmap);
    }
}
