package app.parent.repos

import android.app.Application
import android.content.Context
import app.common.HeaderProvider
import app.core.AppStorage
import app.core.SharedPreferencesStore
import app.filter.ApiResult
import app.remoteconfig.ApiManager
import backend.BackendServer
import com.evnevo.familykeeper.data.responses.PlacesResponse
import com.evnevo.familykeeper.parent.data.requests.AddPlaceRequest
import com.evnevo.familykeeper.parent.domain.models.PlaceAlertSettings
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import interceptors.AppHeadersInterceptor
import interceptors.TimeSyncInterceptor
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** The app's ApiManager, built as ParentAppComponent builds it, against the backend stand-in, through PlaceRepository. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoryBackendTest {
    private val server = BackendServer(0).start()

    @After
    fun stop() = server.stop()

    @Test
    fun listAddChangeDeleteAndAnErrorThroughPlaceRepository() = runBlocking {
        val context: Context = RuntimeEnvironment.getApplication()
        val prefs = SharedPreferencesStore(context.getSharedPreferences("test", Context.MODE_PRIVATE))
        prefs.putString("AccessToken", "id-token") // where TokenRepository keeps the signed-in user's token
        val gson = GsonBuilder().setPrettyPrinting().setLenient().create()
        val client = OkHttpClient.Builder()
            .addInterceptor(AppHeadersInterceptor(HeaderProvider(prefs)))
            .addInterceptor(TimeSyncInterceptor(prefs))
            .build()
        val retrofit = Retrofit.Builder()
            .baseUrl(server.baseUrl)
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
        val repository = PlaceRepository(ApiManager(TokenRepository(prefs), prefs, gson, retrofit, AppStorage(context)))

        // The family and its child, as the sign-up and add-child screens would leave them.
        fun post(path: String, json: String) = client.newCall(Request.Builder().url(server.baseUrl + path)
            .post(json.toRequestBody("application/json".toMediaType())).build()).execute().use { it.body!!.string() }
        post("parent/sign-up", """{"id":"uid-1","device_id":"d1","device_model":"m1","email":"parent@example.org","name":"P","is_marketing_consent":false}""")
        val childId = JsonParser.parseString(post("parent/child", """{"nickname":"Dana"}""")).asJsonObject.get("child_id").asString

        suspend fun list(): PlacesResponse {
            var result: ApiResult<PlacesResponse>? = null
            PlacesFetcher(repository, childId).fetchPlaces(FlowCollector { result = it })
            return (result as ApiResult.SuccessResult).body
        }
        val settings = PlaceAlertSettings(true, false)

        assertTrue(list().places!!.isEmpty())

        val added = repository.addOrUpdatePlace(childId, AddPlaceRequest(null, "School", true, "enc-1", settings, null)).first()
        val placeId = (added as ApiResult.SuccessResult).body.places!!.single().id
        assertEquals(listOf("School"), list().places!!.map { it.name })

        repository.addOrUpdatePlace(childId, AddPlaceRequest(placeId, "Home", true, "enc-2", settings, null)).first()
        assertEquals(listOf(placeId to "Home"), list().places!!.map { it.id to it.name })
        assertEquals("enc-2", list().places!!.single().encryptedData)

        assertTrue(repository.deletePlace(placeId).first() is ApiResult.SuccessResult)
        assertTrue(list().places!!.isEmpty())

        val refused = repository.addOrUpdatePlace("nobody", AddPlaceRequest(null, "Park", true, "enc-3", settings, null)).first()
        val error = (refused as ApiResult.FailureResult).body
        assertEquals("child_not_found", error.error)
        assertEquals("unknown child: nobody", error.message)
    }
}
