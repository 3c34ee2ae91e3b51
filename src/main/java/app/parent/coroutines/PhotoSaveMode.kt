package app.parent.coroutines

import android.content.Context
import java.io.File

/**
 * Where saveProfilePhoto keeps the picture to upload. Default: the app's cache folder.
 */
enum class PhotoSaveMode {
    Default
}

/**
 * Copies [file] to the folder [mode] names, under the same name, and returns the copy; the upload
 * then works on the copy and [file] stays as it was.
 */
fun saveProfilePhoto(mode: PhotoSaveMode, context: Context, file: File): File {
    val dir = when (mode) {
        PhotoSaveMode.Default -> context.cacheDir
    }
    return file.copyTo(File(dir, file.name), overwrite = true)
}
