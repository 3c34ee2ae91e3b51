/*
 * Builds ApiManager by hand: preferences, a lenient Gson, an OkHttp client with the header and
 * time-sync interceptors, and Retrofit with RxJava2 and Gson adapters, all wrapped in
 * PlaceRepository. It runs under a plain Application, so none of the app's own startup or
 * injection is involved. After a sign-up sent through the same client, adding a place for an
 * unknown child must return an ApiResult.FailureResult. That result must carry the backend's error
 * code and message.
 */
package app.parent.repos

import android.app.Application
import android.content.Context
import app.common.HeaderProvider
import app.core.AppStorage
import app.core.SharedPreferencesStore
import app.filter.ApiResult
import app.remoteconfig.ApiManager
import backend.BackendServer
import com.evnevo.familykeeper.parent.data.requests.AddPlaceRequest
import com.evnevo.familykeeper.parent.domain.models.PlaceAlertSettings
import com.google.gson.GsonBuilder
import interceptors.AppHeadersInterceptor
import interceptors.TimeSyncInterceptor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** The app's ApiManager, built as ParentAppComponent builds it, against the backend stand-in: a refusal reaches the caller as the service's error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoryBackendTest {
    private val server = BackendServer(0).start()

    @After
    fun stop() = server.stop()

    @Test
    fun aRefusedRequestComesBackAsTheServicesError() = runBlocking {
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
        // TokenRepository reads the token stored above, so requests made through the repository
        // carry it.
        val repository = PlaceRepository(ApiManager(TokenRepository(prefs), prefs, gson, retrofit, AppStorage(context)))
        // Sent through the same client, so it passes the same interceptors; closing the response
        // releases the connection.
        client.newCall(Request.Builder().url(server.baseUrl + "parent/sign-up")
            .post("""{"id":"uid-1","email":"parent@example.org"}""".toRequestBody("application/json".toMediaType())).build()).execute().close()

        // "nobody" has no child on the backend. first() waits for the flow's first emission and
        // returns it.
        val refused = repository.addOrUpdatePlace("nobody", AddPlaceRequest(null, "Park", true, "enc-3", PlaceAlertSettings(true, false), null)).first()
        // The cast fails the test if the repository emitted a success or any other result type.
        val error = (refused as ApiResult.FailureResult).body
        assertEquals("child_not_found", error.error)
        assertEquals("unknown child: nobody", error.message)
    }
}
