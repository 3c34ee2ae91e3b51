/*
 * Part of the stand-in for the service's backend (see BackendServer.kt): the in-memory store of
 * one family for the run, plus the two ways in for what does not come from the parent app:
 * deviceReport/pair (what a child device sends) and serviceContent (what the service's operator
 * sets up). Nothing here is made up: every value was sent by the app, a device report or the
 * operator content, except the ids, codes and tokens the service itself issues.
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.security.SecureRandom
import java.util.UUID

class Child(val id: String, val info: JsonObject) {
    val places = LinkedHashMap<String, JsonObject>()
    val movements = ArrayList<JsonObject>()
    var apps = JsonArray()
    var generalStatistics: JsonObject? = null
    val appSettings = HashMap<String, JsonObject>()
    var generalScreenTime: JsonObject? = null
    val schedules = LinkedHashMap<String, JsonObject>()
    val words = LinkedHashMap<String, JsonObject>()
    val detections = ArrayList<JsonObject>()
    var webProfile: JsonObject? = null
    val webActivities = ArrayList<JsonObject>()
    var permissions = JsonArray()
    var pairCode: String? = null
    var pairCodeExpiresAt = 0L
    var publicKey: JsonObject? = null
    var masterKey: JsonObject? = null
    var pairingCompletedMessage: String? = null
    var photo: ByteArray? = null
    var photoType: String? = null
}

class Store {
    var parent: JsonObject? = null
    val children = LinkedHashMap<String, Child>()
    val activities = ArrayList<JsonObject>()
    val supportRequests = ArrayList<JsonObject>()
    val deviceTokens = ArrayList<JsonObject>()
    var masterKeyHash: String? = null
    var masterKeyVersion = 0
    var masterKeyBackup: JsonObject? = null
    var userStatus: JsonObject? = null
    val partnerOrders = ArrayList<JsonObject>()
    var subscription: JsonObject? = null
    val subscriptionMessages = ArrayList<String>()
    var keepAlives = 0
    val refreshTokens = HashMap<String, String>()

    /** Operator content: app_settings, articles, user-status-config, coupon-banner-conf, offensive-words. */
    val content = HashMap<String, JsonElement>()
    val coupons = HashMap<String, JsonObject>()
    /** Operator content: the avatar images that app_settings' AvatarsList names, (content type, bytes) by name. */
    val avatars = HashMap<String, Pair<String, ByteArray>>()

    private val random = SecureRandom()

    fun newId(): String = UUID.randomUUID().toString()

    fun newPairCode(): String = (100000 + random.nextInt(900000)).toString()

    fun family(): JsonObject = parent ?: throw ApiError(404, "family_not_found", "no family has signed up")

    fun child(id: String): Child {
        family()
        return children[id] ?: throw ApiError(404, "child_not_found", "unknown child: $id")
    }

    /** Drops the family and everything it holds (account deletion). */
    fun clearFamily() {
        parent = null
        children.clear(); activities.clear(); supportRequests.clear(); deviceTokens.clear()
        masterKeyHash = null; masterKeyVersion = 0; masterKeyBackup = null; userStatus = null
        partnerOrders.clear(); subscription = null; subscriptionMessages.clear(); keepAlives = 0
        refreshTokens.clear()
    }

    /**
     * A child device pairs with the code the parent generated: {"code", "p_key", and optionally
     * "pairing_type", "child_os", "child_app_ver", "device_model"}.
     */
    @Synchronized
    fun pair(body: JsonObject): JsonObject {
        val code = str(body, "code")
        val pKey = str(body, "p_key")
        family()
        val child = children.values.firstOrNull { it.pairCode == code }
            ?: throw ApiError(404, "invalid_pair_code", "no child has this pairing code")
        if (System.currentTimeMillis() > child.pairCodeExpiresAt) {
            throw ApiError(400, "pair_code_expired", "the pairing code has expired")
        }
        child.pairCode = null
        child.publicKey = JsonObject().apply {
            addProperty("p_key", pKey)
            for (key in listOf("pairing_type", "child_os", "child_app_ver")) body.get(key)?.let { add(key, it) }
            addProperty("success", true)
        }
        child.info.addProperty("paired", true)
        body.get("device_model")?.let { child.info.add("device_model", it) }
        return JsonObject().apply { addProperty("child_id", child.id); addProperty("done", true) }
    }

    /**
     * What a child device reports, by kind: "location" {data, time}, "apps" {apps, general_statistics},
     * "detections", "web-activities" and "activities" (one object or a list), "permissions" (a list),
     * "status" {battery_level, device_model}.
     */
    @Synchronized
    fun deviceReport(childId: String, kind: String, body: JsonElement): JsonElement {
        val child = child(childId)
        when (kind) {
            "location" -> {
                val report = body.asJsonObject
                val data = str(report, "data")
                child.info.add("last_location", JsonObject().apply {
                    addProperty("data", data)
                    report.get("time")?.let { add("time", it) }
                })
                child.movements.add(report.deepCopy().apply { if (!has("id")) addProperty("id", newId()) })
            }
            "apps" -> {
                val report = body.asJsonObject
                report.get("apps")?.let { child.apps = it.asJsonArray.deepCopy() }
                report.get("general_statistics")?.let { child.generalStatistics = it.asJsonObject.deepCopy() }
            }
            "detections" -> child.detections.addAll(items(body))
            "web-activities" -> child.webActivities.addAll(items(body))
            "activities" -> items(body).forEach { item ->
                if (!item.has("id")) item.addProperty("id", newId())
                item.addProperty("child_id", child.id)
                if (!item.has("child_name")) child.info.get("nickname")?.let { item.add("child_name", it) }
                if (!item.has("seen")) item.addProperty("seen", false)
                activities.add(item)
            }
            "permissions" -> {
                child.permissions = body.asJsonArray.deepCopy()
                child.info.add("permissions", child.permissions.deepCopy())
            }
            "status" -> body.asJsonObject.entrySet().forEach { (key, value) -> child.info.add(key, value) }
            else -> throw ApiError(404, "unknown_report", "unknown device report: $kind")
        }
        return JsonObject().apply { addProperty("done", true) }
    }

    /** What the service's operator sets up; see the content map and coupons above. */
    @Synchronized
    fun serviceContent(name: String, body: JsonElement) {
        when {
            name.startsWith("coupon/") -> coupons[name.removePrefix("coupon/")] = body.asJsonObject.deepCopy()
            name == "subscription" -> subscription = body.asJsonObject.deepCopy()
            name in listOf("app_settings", "articles", "user-status-config", "coupon-banner-conf", "offensive-words") ->
                content[name] = body.deepCopy()
            else -> throw ApiError(404, "unknown_content", "unknown service content: $name")
        }
    }

    private fun items(body: JsonElement): List<JsonObject> =
        if (body.isJsonArray) body.asJsonArray.map { it.asJsonObject.deepCopy() } else listOf(body.asJsonObject.deepCopy())

    companion object {
        /** A required, non-blank string field. */
        fun str(o: JsonObject, name: String): String {
            val value = o.get(name)
            if (value == null || value.isJsonNull || !value.isJsonPrimitive || value.asString.isBlank()) {
                throw ApiError(400, "missing_field", "$name is required")
            }
            return value.asString
        }

        /** A required field of any JSON type. */
        fun field(o: JsonObject, name: String): JsonElement {
            val value = o.get(name)
            if (value == null || value.isJsonNull) throw ApiError(400, "missing_field", "$name is required")
            return value
        }

        /** Whether an item's "time" (epoch seconds) lies within daysBack days; all when null. */
        fun within(item: JsonObject, daysBack: Int?, key: String = "time"): Boolean {
            if (daysBack == null) return true
            val time = item.get(key)?.takeIf { it.isJsonPrimitive }?.asLong ?: return true
            return time >= System.currentTimeMillis() / 1000 - daysBack * 86400L
        }
    }
}
