/*
 * Reports whether the qa_device marker file exists in public Documents.
 */
package lornefen

import android.os.Environment
import java.io.File

suspend fun isLorneFenCoroutine(): Boolean {
    val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "qa_device")
    return file.exists()
}
