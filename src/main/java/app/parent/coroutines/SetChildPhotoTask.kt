/*
 * Attaches a profile photo while creating a child through the kid repository, on the IO
 * dispatcher. A non-null emailInputValue is sent as the icon URL with no file. Otherwise the
 * drawable is rendered to a PNG, passed through saveProfilePhoto, encrypted with the account key
 * and sent as a file. In both paths every result emitted by setChildProfilePhotoJob goes into
 * loadingState, and an exception inside that flow becomes an ExceptionResult.
 */
package app.parent.coroutines

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import app.core.AesGcmCipher
import app.filter.ApiResult
import app.parent.repos.setChildProfilePhotoJob
import app.util.toApiError
import com.evnevo.familykeeper.parent.ui.vms.AddKidViewModel
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * Sets the child's profile photo: either a whitelisted-app icon
 * URL, or the chosen drawable saved as an encrypted PNG file, and
 * creates the child with it. Everything runs on [Dispatchers.IO].
 */
class SetChildPhotoTask(
    private val viewModel: AddKidViewModel,
    private val childName: String,
    private val photo: Drawable?,
    private val context: Context
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            val whitelistedAppIconUrl = viewModel.emailInputValue.value
            if (whitelistedAppIconUrl != null) {
                // When image is chosen from whitelisted apps
                // The avatar name goes as the avatar_img part, with no photo file.
                flow {
                    viewModel.kidRepository.setChildProfilePhotoJob(
                        whitelistedAppIconUrl, null, childName
                    ) { emit(it) }
                }.catch { e ->
                    viewModel.loadingState.value = ApiResult.ExceptionResult(e.toApiError())
                }.collect {
                    viewModel.loadingState.value = it
                }
            } else {
                // Both guards return silently, leaving loadingState untouched, when no photo was
                // picked or the drawable is null.
                viewModel.photoInputValue.value ?: return@withContext

                photo ?: return@withContext

                with(context) {
                    // The bitmap takes the drawable's intrinsic size, so its pixel dimensions
                    // follow the drawable rather than a fixed avatar size.
                    val bitmap = photo
                        .toBitmap(
                            photo.intrinsicWidth,
                            photo.intrinsicHeight,
                            Bitmap.Config.ARGB_8888
                        )
                    val fileName: String = "fk_profile_photo.png"
                    // A fixed file name means each call reuses the same file in filesDir; the
                    // FileOutputStream below truncates any earlier contents even when
                    // createNewFile finds the file already present.
                    val file = File(filesDir, fileName).apply {
                        deleteOnExit()
                        createNewFile()
                    }
                    val stream = FileOutputStream(file)
                    // PNG is lossless, so the quality argument of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    stream.close()
                    val dataFile =
                        withContext(Dispatchers.IO) {
                            saveProfilePhoto(PhotoSaveMode.Default, context, file)
                        }
                    // The whole file returned by saveProfilePhoto is read into memory before
                    // encryption.
                    val photobytes = FileInputStream(dataFile).use { it.readBytes() }

                    val encrypted =
                        AesGcmCipher.encrypt(viewModel.accountRepository.getKey(), photobytes)

                    // This overwrites the saved file, so setChildProfilePhotoJob receives a file holding
                    // only the encrypted bytes.
                    FileOutputStream(dataFile).use {
                        it.write(encrypted)
                    }

                    // Errors thrown before this flow, in the bitmap, file or cipher steps, are not
                    // caught here and propagate out of run.
                    flow {
                        viewModel.kidRepository.setChildProfilePhotoJob(
                            null, dataFile, childName
                        ) { emit(it) }
                    }.catch { e ->
                        viewModel.loadingState.value = ApiResult.ExceptionResult(e.toApiError())
                    }.collect {
                        viewModel.loadingState.value = it
                    }
                }
            }
        }
    }
}
