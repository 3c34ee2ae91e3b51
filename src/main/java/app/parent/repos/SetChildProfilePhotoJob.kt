/*
 * Uploads a kid's profile photo as a multipart request run inside BaseRepository.execute, passing
 * the parsed result to emit. A null kidId or file leaves that part null rather than failing, and
 * name is sent as given.
 */
package app.parent.repos

import android.net.Uri
import app.base.BaseRepository
import app.filter.ApiResult
import com.evnevo.familykeeper.parent.data.remote.KidsApiService
import com.evnevo.familykeeper.parent.data.responses.AddKidResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import java.io.File

suspend fun KidsRepository.setChildProfilePhotoJob(
    kidId: String?,
    file: File?,
    name: String?,
    emit: suspend (ApiResult<AddKidResponse>) -> Unit
) {
    emit(BaseRepository.execute(store) {
        val kidIdPart = kidId?.toRequestBody(MultipartBody.FORM)

        // Build the multipart "photo" part from the file, typed by its resolved MIME type
        val imagePart = file?.let {
            // When the content resolver returns no type, ".jpg" is used, which has no slash and so
            // is not a valid media type; toMediaTypeOrNull then yields null and the part carries
            // no content type.
            val mimeType = context.contentResolver.getType(Uri.fromFile(it)) ?: ".jpg"
            val mediaType =
                try {
                    mimeType.toMediaTypeOrNull()
                } catch (e: IllegalArgumentException) {
                    null
                }
            val requestFile = file.asRequestBody(mediaType)
            MultipartBody.Part.createFormData("photo", file.name, requestFile)
        }

        val api = apiManager.createService(KidsApiService::class.java)
        val response = api.setChildProfilePhoto(kidIdPart, imagePart, name)
        apiManager.parseResponse { response }
    })
}
