package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** The backend stand-in (stubs/backend), started in-process on a free port, called over HTTP. */
class BackendTest {
    private lateinit var server: BackendServer
    private val client = OkHttpClient()

    @Before
    fun start() {
        server = BackendServer(0).start()
        call("POST", "parent/sign-up", """{"id":"uid-1","device_id":"d1","device_model":"m1","email":"parent@example.org","name":"P","is_marketing_consent":false}""")
    }

    @After
    fun stop() = server.stop()

    private fun call(method: String, path: String, json: String? = null): Pair<Int, String> {
        val body = json?.toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(server.baseUrl + path)
            .header("Authorization", "Bearer token")
            .method(method, body ?: if (method == "POST" || method == "PUT") "".toRequestBody() else null)
            .build()
        client.newCall(request).execute().use { return it.code to it.body!!.string() }
    }

    private fun json(s: String): JsonObject = JsonParser.parseString(s).asJsonObject

    private fun children() = json(call("GET", "parent/user-info").second).getAsJsonArray("children").map { it.asJsonObject }

    @Test
    fun addListChangeDeleteAChild() {
        val (status, added) = call("POST", "parent/child", """{"nickname":"Dana","birthday":"2015-05-01"}""")
        assertEquals(200, status)
        val id = json(added).get("child_id").asString
        assertEquals(listOf("Dana"), children().map { it.get("nickname").asString })

        call("POST", "parent/child/$id", """{"nickname":"Dani","birthday":null}""")
        assertEquals("Dani", children().single().get("nickname").asString)
        assertEquals("2015-05-01", children().single().get("birthday").asString)

        assertEquals(200, call("DELETE", "parent/child/$id").first)
        assertTrue(children().isEmpty())
    }

    @Test
    fun refusalsAnswerWithAnErrorBody() {
        val (status, body) = call("GET", "parent/child/nobody/place")
        assertEquals(404, status)
        assertEquals("child_not_found", json(body).get("error").asString)

        assertEquals(400, call("POST", "parent/child", """{"birthday":"2015-05-01"}""").first)

        val id = json(call("POST", "parent/child", """{"nickname":"Dana"}""").second).get("child_id").asString
        call("GET", "parent/child/$id/sso/pair-code")
        val wrong = call("POST", "_device/pair", """{"code":"wrong","p_key":"key"}""")
        assertEquals(404, wrong.first)
        assertEquals("invalid_pair_code", json(wrong.second).get("error").asString)
    }

    @Test
    fun deviceReportsAndPlacesReadBack() {
        val id = json(call("POST", "parent/child", """{"nickname":"Dana"}""").second).get("child_id").asString
        val code = json(call("GET", "parent/child/$id/sso/pair-code").second).get("code").asString
        server.store.pair(json("""{"code":"$code","p_key":"public-key"}"""))
        assertEquals("public-key", json(call("GET", "parent/child/$id/keys/public").second).get("p_key").asString)

        val now = System.currentTimeMillis() / 1000
        server.store.deviceReport(id, "location", json("""{"data":"encrypted","time":$now}"""))
        val placed = call("PUT", "parent/child/$id/place",
            """{"name":"n","is_encrypted":true,"data":"d","settings":{"alert_arrive_geofence":true,"alert_leave_geofence":false}}""")
        val placeId = json(placed.second).getAsJsonArray("places").single().asJsonObject.get("id").asString

        val history = json(call("GET", "parent/child/$id/place/movement?days_back=1").second)
        assertEquals("encrypted", history.getAsJsonArray("placeList").single().asJsonObject.get("data").asString)
        assertEquals(1, history.getAsJsonArray("places").size())

        call("DELETE", "parent/place/$placeId")
        assertEquals(0, json(call("GET", "parent/child/$id/place").second).getAsJsonArray("places").size())
        assertFalse(call("DELETE", "parent/place/$placeId").first == 200)
    }
}
