/*
 * Stand-in for the service's backend: the server behind the Retrofit interfaces in
 * com/evnevo/familykeeper/parent/data/remote, which can't be had. A small HTTP server
 * (the JDK's com.sun.net.httpserver) on 127.0.0.1 and a given port, with the same paths,
 * methods and JSON shapes, keeping what the app sends in memory for the run (Store.kt) and
 * answering from it (Routes.kt). It invents no data and commands no device: what a child device
 * would report is put in by a test or a start command through Store.deviceReport/pair or POST
 * /_device/..., and what the service's operator would set up (settings, articles, coupons, a
 * verified subscription) through Store.serviceContent or POST /_service/....
 * Errors answer {"error": "<code>", "message": "<text>"} with a fitting HTTP status.
 * Start it on its own: java -cp target/stubs-classes:$(cat target/library-classpath.txt) backend.BackendServer <port>
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/** A refusal, answered as {"error": error, "message": message} with the given status. */
class ApiError(val status: Int, val error: String, message: String) : RuntimeException(message)

/** What a handler answers: JSON, or raw bytes (a stored photo). */
class Reply(val status: Int, val json: JsonElement?, val bytes: ByteArray? = null, val contentType: String? = null)

/** One request: path parameters, query, headers and body. */
class Call(
    val method: String,
    val params: Map<String, String>,
    val query: Map<String, String>,
    val contentType: String?,
    val bytes: ByteArray,
    val baseUrl: String
) {
    val body: JsonElement? by lazy {
        if (bytes.isEmpty()) null else try {
            JsonParser.parseString(String(bytes, StandardCharsets.UTF_8))
        } catch (e: Exception) {
            throw ApiError(400, "bad_json", "the body is not JSON")
        }
    }

    fun param(name: String) = params.getValue(name)

    fun obj(): JsonObject = body?.takeIf { it.isJsonObject }?.asJsonObject
        ?: throw ApiError(400, "missing_body", "a JSON object body is required")

    fun queryInt(name: String): Int? = query[name]?.let {
        it.toIntOrNull() ?: throw ApiError(400, "bad_query", "$name must be a number")
    }
}

class BackendServer(port: Int) {
    val store = Store()
    private val routes = Routes(store).all
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
    }

    /** The port it listens on (the one given, or the free one picked for port 0). */
    val port: Int get() = server.address.port

    /** The base URL for the app's Retrofit client; the endpoint paths resolve under it. */
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    fun start(): BackendServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            answer(exchange)
        } catch (e: ApiError) {
            Reply(e.status, JsonObject().apply {
                addProperty("error", e.error)
                addProperty("message", e.message)
            })
        } catch (e: Exception) {
            Reply(500, JsonObject().apply {
                addProperty("error", "server_error")
                addProperty("message", e.toString())
            })
        }
        val bytes = reply.bytes ?: reply.json?.let { gson.toJson(it).toByteArray(StandardCharsets.UTF_8) } ?: ByteArray(0)
        exchange.responseHeaders.add("Content-Type", reply.contentType ?: "application/json; charset=utf-8")
        // The app reads the server's clock, in seconds, from this header (interceptors/TimeSyncInterceptor).
        exchange.responseHeaders.add("fk-timestamp", (System.currentTimeMillis() / 1000).toString())
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    private fun answer(exchange: HttpExchange): Reply {
        val method = exchange.requestMethod.uppercase()
        val raw = exchange.requestURI.rawPath.trim('/')
        val segments = if (raw.isEmpty()) emptyList() else raw.split('/').map(::decode)
        val query = exchange.requestURI.rawQuery?.split('&')?.filter { it.isNotEmpty() }?.associate {
            val i = it.indexOf('=')
            if (i < 0) decode(it) to "" else decode(it.substring(0, i)) to decode(it.substring(i + 1))
        } ?: emptyMap()
        val onPath = routes.mapNotNull { route -> route.match(segments)?.let { route to it } }
        if (onPath.isEmpty()) throw ApiError(404, "not_found", "no such path: /$raw")
        val (route, params) = onPath.firstOrNull { it.first.method == method }
            ?: throw ApiError(405, "method_not_allowed", "$method is not allowed on /$raw")
        if (!route.open) {
            val auth = exchange.requestHeaders.getFirst("Authorization")
            if (auth == null || !auth.startsWith("Bearer ") || auth.substring(7).isBlank()) {
                throw ApiError(401, "unauthorized", "a Bearer token is required")
            }
            // An ID token (JWT form) is refused once its "exp" (epoch seconds) has passed.
            val jwt = auth.substring(7).split('.')
            val exp = if (jwt.size != 3) null else try {
                JsonParser.parseString(String(java.util.Base64.getUrlDecoder().decode(jwt[1]), StandardCharsets.UTF_8))
                    .asJsonObject.get("exp")?.asLong
            } catch (e: Exception) {
                null
            }
            if (exp != null && exp <= System.currentTimeMillis() / 1000) throw ApiError(401, "token_expired", "the ID token has expired")
        }
        val host = exchange.requestHeaders.getFirst("Host") ?: "127.0.0.1:$port"
        val call = Call(method, params, query, exchange.requestHeaders.getFirst("Content-Type"),
            exchange.requestBody.readBytes(), "http://$host/")
        return synchronized(store) { route.handler(call) }
    }

    companion object {
        val gson = Gson()

        private fun decode(s: String): String = URLDecoder.decode(s.replace("+", "%2B"), "UTF-8")

        /** Starts it on the port given as the first argument (8080 if none) until the process ends. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = BackendServer(args.firstOrNull()?.toInt() ?: 8080).start()
            println("backend stand-in listening on ${server.baseUrl}")
        }
    }
}

/** One endpoint: method and path pattern ("parent/child/{childId}/place"); open ones need no token. */
class Route(val method: String, pattern: String, val open: Boolean, val handler: (Call) -> Reply) {
    private val parts = pattern.split('/')

    fun match(segments: List<String>): Map<String, String>? {
        if (segments.size != parts.size) return null
        val params = HashMap<String, String>()
        for ((part, segment) in parts.zip(segments)) {
            if (part.startsWith("{")) params[part.trim('{', '}')] = segment
            else if (part != segment) return null
        }
        return params
    }
}
