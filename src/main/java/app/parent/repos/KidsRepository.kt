package app.parent.repos

import android.content.Context
import app.core.AppStorage
import app.base.BaseRepository
import app.filter.ApiResult
import app.remoteconfig.ApiManager
import com.evnevo.familykeeper.domain.models.ErrorResponse
import com.evnevo.familykeeper.parent.data.remote.KidsApiService
import com.evnevo.familykeeper.parent.data.requests.AddKidRequest
import com.evnevo.familykeeper.parent.data.requests.MessageIDBody
import com.evnevo.familykeeper.parent.data.responses.AddKidResponse
import com.evnevo.familykeeper.parent.data.responses.DoneResponse
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import kotlinx.coroutines.flow.flow

class KidsRepository @Inject constructor(
        val context: Context,
        val apiManager: ApiManager,
        val store: AppStorage
) : BaseRepository() {


    /**
     * Updates a child profile, uploading the given photo first when there is one.
     * @param childId Id of the child.
     * @param name child name.
     * @param photo file of the photo that needs to be associated with the profile.
     * @return flow with the result of the update.
     */
    fun createChildFlow(childId: String, name: String? = null, photo: File? = null) = flow<ApiResult<AddKidResponse?>> {

        // The photo is uploaded first, to the child's profile photo path
        // (ApiManager.WILD_KIDS_IMAGE_PATH), which ties it to the child on the server.
        if (photo != null) {

            val response =
                    apiManager.getService(KidsApiService::class.java)
                            .setChildProfilePhoto(null,
                                    MultipartBody.Part.createFormData("file", photo.name,
                                            photo.asRequestBody("image/jpeg".toMediaTypeOrNull())),
                                    childId)


            // A failed upload ends the flow with one failure, and the profile is never updated.
            when (val result = apiManager.safeApiCall { response }) {

                is ApiResult.FailureResult -> {
                    // This code marks the failure as coming from the upload step, and the server
                    // message is kept.
                    emit(ApiResult.FailureResult(ErrorResponse(result.body.message, "SE-KR-1")))
                    return@flow
                }

                else -> {}
            }
        }

        val childPath = ApiManager.WILD_CHILD.replace(ApiManager.CHILD_ID, childId)

        val response =
                apiManager.getService(KidsApiService::class.java).addOrUpdateKid(
                        childPath,
                        AddKidRequest(nickname = name, birthday = null)
                )

        // Exactly one result is emitted on every path through this flow.
        emit(apiManager.safeApiCall { response })
    }


    /**
     * Creates a child profile, or updates it when a child id is given.
     * @param request profile data of the child.
     * @param childId Id of the child, null or blank for a new child.
     * @return flow with the result of the request.
     */
    fun addOrUpdateKid(request: AddKidRequest, childId: String?) = flow {
        emit(runWithStore(store) {
            // A null or blank id creates a new child. Any other id updates that child.
            val childRelPath = if (childId.isNullOrBlank())
                "parent/child"
            else "parent/child/$childId"
            val kidServAPI = apiManager.getService(KidsApiService::class.java)
            val response = kidServAPI.addOrUpdateKid(childRelPath, request)
            apiManager.safeApiCall { response }
        })
    }



    suspend fun ackChildReachedAllDone(childId: String, body: MessageIDBody):
            ApiResult<DoneResponse?> {
        val kidServAPI = apiManager.getService(KidsApiService::class.java)
        val response =
                kidServAPI.ackChildReachedAllDone(childId, body)

        return apiManager.safeApiCall { response }
    }


}
