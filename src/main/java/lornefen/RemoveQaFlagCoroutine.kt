/*
 * Deletes the qa_device marker from public Documents; if the file is missing, delete simply
 * returns false.
 */
package lornefen

import android.os.Environment
import java.io.File

suspend fun removeQaFlagCoroutine() {
    val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "qa_device")
    file.delete()
}
