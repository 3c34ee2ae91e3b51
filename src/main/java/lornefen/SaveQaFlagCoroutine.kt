/*
 * Creates the empty qa_device marker in public Documents, leaving an existing file in place, and
 * returns it.
 */
package lornefen

import android.os.Environment
import java.io.File

suspend fun saveQaFlagCoroutine(): File {
    val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "qa_device")
    file.createNewFile()
    return file
}
