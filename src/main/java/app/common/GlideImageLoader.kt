/*
 * Implements ImageLoader on top of Glide. Every URL request passes through buildGlideUrl, which
 * attaches HeaderProvider's IMAGE_LOADER header set. Most requests keep the fetched source data in
 * Glide's disk cache. loadSized and fetchThumbnailBitmap download the raw file and decrypt it with
 * AesGcmCipher and cryptoKeyStore's key before decoding, while the other URL methods let Glide
 * decode the response directly. fetchBitmap and fetchThumbnailBitmap block the calling thread and
 * return null on any exception.
 */
package app.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.core.AesGcmCipher
import app.logging.Logger
import app.parent.repos.KeyRepository
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.google.android.material.imageview.ShapeableImageView
import java.io.FileInputStream

/**
 * cryptoKeyStore is public because BitmapFileTarget reads the decryption key through this loader.
 */
class GlideImageLoader(
    val cryptoKeyStore: KeyRepository,
    private val headerProvider: HeaderProvider,
) : ImageLoader {

    override fun loadResource(context: Context, res: Int, target: ShapeableImageView) {
        Glide.with(context).load(res).diskCacheStrategy(DiskCacheStrategy.DATA).into(target)
    }

    override fun loadUri(context: Context, uri: Uri, target: AppCompatImageView) {
        Glide.with(context).load(uri).diskCacheStrategy(DiskCacheStrategy.DATA).into(target)
    }

    override fun fetchBitmap(context: Context, url: String): Bitmap? {
        return try {
            // SIZE_ORIGINAL keeps the source dimensions and skipMemoryCache bypasses the in-memory
            // cache. get() blocks until the load ends, and any exception it throws becomes null.
            Glide.with(context)
                .asBitmap()
                .load(buildGlideUrl(url))
                .skipMemoryCache(true)
                .submit(SIZE_ORIGINAL, SIZE_ORIGINAL)
                .get()
        } catch (ex: Exception) {
            Logger.error("Error load bitmap img url:$url", "IMAGES");

            null
        }
    }

    override fun loadUrl(
        context: Context, url: String, target: AppCompatImageView
    ) {
        Glide.with(context).load(buildGlideUrl(url)).diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(target)
    }

    override fun loadWithPlaceholder(
        context: Context,
        placeholder: Drawable,
        url: String,
        target: AppCompatImageView,
        callback: ((String, Drawable?, Boolean) -> Unit)?
    ) {
        // submit() loads into a future rather than into target, so ImageLoadListener places the
        // drawable on target itself and then reports to callback.
        Glide.with(context)
            .load(buildGlideUrl(url))
            .placeholder(placeholder)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .addListener(ImageLoadListener(target, callback, url))
            .submit()
    }

    override fun fetchThumbnailBitmap(context: Context, url: String, target: ImageView): Bitmap? {
        return try {
            // downloadOnly yields the fetched file itself rather than a decoded image, so the
            // encrypted bytes reach the decrypt step unchanged.
            val file = Glide.with(context)
                .downloadOnly()
                .load(buildGlideUrl(url))
                .override(150, 150)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .submit(150, 150)
                .get()

            Logger.debug("Image file loaded:" + file.length(), "IMAGES");

            val cipherBytes = FileInputStream(file).use { fis -> fis.readBytes() }
            val plainBytes =
                AesGcmCipher.decrypt(cryptoKeyStore.getKey(), cipherBytes)

            // This is null when the decrypted bytes do not form an image, and it is returned as
            // is.
            val bitmap = BitmapFactory.decodeByteArray(plainBytes, 0, plainBytes.size)
            bitmap
        } catch (ex: Exception) {
            Logger.error("Error load bitmap img url:$url", "IMAGES");
            null
        }
    }

    override fun loadSized(
        context: Context, url: String, sw: Int, sh: Int, target: AppCompatImageView
    ) {
        // The file goes to BitmapFileTarget, which decrypts and decodes it, or falls back to
        // ic_add_photo if decryption throws.
        Glide.with(context)
            .downloadOnly()
            .load(buildGlideUrl(url))
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .override(sw, sh)
            .into(BitmapFileTarget(target, this))
    }

    override fun loadThumbnail(context: Context, url: String, target: AppCompatImageView) {
        Glide.with(context).load(buildGlideUrl(url)).override(150, 150)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(target)
    }

    /**
     * Headers are rebuilt from HeaderProvider on each call, so the next request carries whatever
     * access token is stored at that moment.
     */
    private fun buildGlideUrl(url: String): GlideUrl {
        val headers = headerProvider.buildHeaders(HeaderKind.IMAGE_LOADER)
        val gb = LazyHeaders.Builder()
        headers.forEach {
            gb.addHeader(it.key, it.value)
        }
        return GlideUrl(url, gb.build())
    }
}
