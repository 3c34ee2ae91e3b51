/*
 * Part of the stand-in for the service's backend (see BackendServer.kt): the endpoints of the
 * Retrofit interfaces in com/evnevo/familykeeper/parent/data/remote, one group per family, each
 * reading and writing the Store and answering in the JSON shape of the interface's response class.
 * Below them, the test-only /_device/... and /_service/... paths into the Store.
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.nio.charset.StandardCharsets
import java.util.Calendar

class Routes(private val s: Store) {
    val all: List<Route> = account() + children() + keys() + places() + screenTime() + offensiveWords() +
        webProtection() + support() + config() + device()

    private fun route(method: String, pattern: String, open: Boolean = false, handler: (Call) -> Reply) =
        Route(method, pattern, open, handler)

    private fun ok(json: JsonElement) = Reply(200, json)

    private fun done() = ok(obj("done" to true))

    private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
        for ((key, value) in pairs) when (value) {
            null -> Unit
            is JsonElement -> add(key, value)
            is String -> addProperty(key, value)
            is Number -> addProperty(key, value)
            is Boolean -> addProperty(key, value)
            else -> throw IllegalArgumentException(key)
        }
    }

    private fun array(items: Iterable<JsonElement>) = JsonArray().apply { items.forEach { add(it.deepCopy()) } }

    private fun copy(from: JsonObject, to: JsonObject, vararg keys: String) {
        for (key in keys) from.get(key)?.takeIf { !it.isJsonNull }?.let { to.add(key, it.deepCopy()) }
    }

    /** Sign-up and login, tokens, app settings, keep-alive, account state and deletion (ParentApiService). */
    private fun account() = listOf(
        route("POST", "parent/sign-up") { c ->
            val body = c.obj()
            val uid = Store.str(body, "id")
            // A Facebook account may have no email: the service takes the sign-up, and the uid names the account.
            val email = body.get("email")?.takeIf { !it.isJsonNull }?.asString ?: ""
            val parent = s.parent
            val status = when {
                parent == null -> {
                    s.parent = obj("id" to s.newId(), "family_id" to s.newId(), "uid" to uid, "email" to email,
                        "name" to (body.get("name")?.takeIf { !it.isJsonNull }?.asString ?: ""),
                        "phone" to (body.get("phone")?.takeIf { !it.isJsonNull }?.asString ?: ""),
                        "settings" to JsonObject(), "affiliate_info" to "")
                    copy(body, s.parent!!, "device_id", "device_model", "is_marketing_consent", "provider", "order_id")
                    if (body.has("order_id") && !body.get("order_id").isJsonNull) s.partnerOrders.add(body.deepCopy())
                    1
                }
                if (email.isBlank()) parent.get("uid").asString != uid else parent.get("email").asString != email ->
                    throw ApiError(409, "family_exists", "another account already holds this service")
                parent.get("uid").asString == uid -> 2
                else -> 0
            }
            val family = s.family()
            ok(obj("status" to status, "data" to if (status == 0) null else
                obj("family_id" to family.get("family_id"), "parent_id" to family.get("id"))))
        },
        route("POST", "parent/login", open = true) { c ->
            val body = c.obj()
            val email = Store.str(body, "email")
            Store.str(body, "password")
            val parent = s.parent?.takeIf { it.get("email").asString == email }
                ?: throw ApiError(404, "account_not_found", "no account with this email")
            ok(tokens(parent))
        },
        route("POST", "auth/refresh-token", open = true) { c ->
            val body = c.obj()
            val email = body.entrySet().mapNotNull { s.refreshTokens.remove(it.value.asString) }.firstOrNull()
            val parent = s.parent?.takeIf { it.get("email").asString == email }
                ?: throw ApiError(401, "invalid_refresh_token", "unknown refresh token")
            ok(tokens(parent))
        },
        route("GET", "app_settings") { c ->
            val settings = s.content["app_settings"]?.asJsonObject ?: JsonObject()
            val setting = c.query["setting"]
            ok(if (setting == null) settings.deepCopy() else obj(setting to settings.get(setting)?.deepCopy()))
        },
        route("GET", "articles") { ok(s.content["articles"]?.deepCopy() ?: obj("articles" to JsonArray())) },
        route("POST", "parent/keep-alive") {
            s.family()
            s.keepAlives++
            ok(obj("count" to s.keepAlives))
        },
        route("DELETE", "parent/family") {
            s.family()
            s.clearFamily()
            done()
        },
        route("POST", "parent/device/token") { c ->
            s.family()
            val body = c.obj()
            if (body.size() == 0) throw ApiError(400, "missing_field", "token is required")
            s.deviceTokens.add(body.deepCopy())
            done()
        },
        route("PUT", "parent/user-status") { c ->
            s.family()
            val body = c.obj()
            Store.field(body, "status")
            s.userStatus = body.deepCopy()
            done()
        },
        route("POST", "parent/approved-market-consent") { c ->
            val family = s.family()
            val body = c.obj()
            family.addProperty("is_marketing_consent", body.get("approved")?.asBoolean ?: false)
            done()
        },
        route("GET", "parent/user-info") { ok(userInfo()) },
        route("POST", "parent/user-info") { c ->
            val family = s.family()
            val body = c.obj()
            val updates = body.get("children")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject } ?: emptyList()
            // Every child must be known before anything changes.
            val targets = updates.map { s.child(Store.str(it, "id")) to it }
            for ((child, update) in targets) copy(update, child.info, "nickname", "birthday")
            val settings = family.getAsJsonObject("settings")
            copy(body, settings, "language", "timezone")
            done()
        },
        route("GET", "parent/subscription") { c ->
            s.family()
            c.query["message_id"]?.let { s.subscriptionMessages.add(it) }
            ok(s.subscription?.deepCopy() ?: JsonObject())
        },
        route("POST", "parent/update-partner") { c ->
            s.family()
            val body = c.obj()
            Store.str(body, "order_id")
            s.partnerOrders.add(body.deepCopy())
            done()
        }
    )

    private fun tokens(parent: JsonObject): JsonObject {
        val refresh = s.newId()
        s.refreshTokens[refresh] = parent.get("email").asString
        return obj("accessToken" to s.newId(), "refreshToken" to refresh, "userInfo" to obj(
            "isActive" to true, "_id" to parent.get("id"), "name" to parent.get("name"),
            "email" to parent.get("email"), "phone" to parent.get("phone")))
    }

    private fun userInfo(): JsonObject {
        val family = s.family()
        val encryption = JsonObject()
        s.masterKeyHash?.let { encryption.addProperty("m_key", it); encryption.addProperty("version", s.masterKeyVersion) }
        return obj("children" to array(s.children.values.map { it.info }), "email" to family.get("email"),
            "encryption" to encryption, "family_id" to family.get("family_id"), "id" to family.get("id"),
            "name" to family.get("name"), "phone" to family.get("phone"), "settings" to family.get("settings").deepCopy(),
            "subscription" to s.subscription?.deepCopy(), "affiliate_info" to family.get("affiliate_info"))
    }

    /** Children, their photos, pairing codes, permissions and the activity feed (KidsApiService, ParentApiService). */
    private fun children() = listOf(
        route("POST", "parent/child") { c ->
            s.family()
            val body = c.obj()
            val nickname = Store.str(body, "nickname")
            val max = (s.content["app_settings"] as? JsonObject)?.getAsJsonObject("general")?.get("max_children")
            if (max != null && !max.isJsonNull && s.children.size >= max.asInt) {
                throw ApiError(403, "max_children", "this family already has ${max.asInt} children")
            }
            val id = s.newId()
            val info = obj("id" to id, "nickname" to nickname, "birthday" to (body.get("birthday")?.takeIf { !it.isJsonNull }?.asString ?: ""),
                "is_profile_photo_avatar" to false, "profile_photo" to "", "paired" to false, "permissions" to JsonArray())
            s.children[id] = Child(id, info)
            ok(obj("child_id" to id, "done" to true))
        },
        route("POST", "parent/child/{childId}") { c ->
            val child = s.child(c.param("childId"))
            copy(c.obj(), child.info, "nickname", "birthday")
            done()
        },
        route("DELETE", "parent/child/{childId}") { c ->
            val child = s.child(c.param("childId"))
            s.children.remove(child.id)
            s.activities.removeAll { it.get("child_id")?.asString == child.id }
            done()
        },
        route("GET", "parent/child/{childId}/user-info") { c ->
            ok(obj("last_location" to s.child(c.param("childId")).info.get("last_location")?.deepCopy()))
        },
        route("GET", "parent/child/{childId}/permissions") { c -> ok(s.child(c.param("childId")).permissions.deepCopy()) },
        route("GET", "parent/child/{childId}/sso/pair-code") { c ->
            val child = s.child(c.param("childId"))
            child.pairCode = s.newPairCode()
            child.pairCodeExpiresAt = System.currentTimeMillis() + PAIR_CODE_SECONDS * 1000
            ok(obj("code" to child.pairCode, "exp_seconds" to PAIR_CODE_SECONDS))
        },
        route("POST", "parent/child/{childId}/pairing_completed") { c ->
            val child = s.child(c.param("childId"))
            child.pairingCompletedMessage = c.body?.takeIf { it.isJsonObject }?.asJsonObject?.get("message_id")?.asString
            done()
        },
        route("PATCH", "parent/photos/child/{childId}/profile") { c ->
            val child = s.child(c.param("childId"))
            val parts = Multipart.parts(c.contentType, c.bytes)
            val avatar = parts["avatar_img"]?.second?.toString(Charsets.UTF_8)
            val photo = parts["photo"]
            when {
                photo != null -> {
                    child.photo = photo.second
                    child.photoType = photo.first
                    // The app reads the photo's name, under parent/photos/child/{childId}/profile/.
                    child.info.addProperty("profile_photo", "photo")
                    child.info.addProperty("is_profile_photo_avatar", false)
                }
                !avatar.isNullOrEmpty() -> {
                    child.photo = null
                    child.info.addProperty("profile_photo", avatar)
                    child.info.addProperty("is_profile_photo_avatar", true)
                }
                else -> throw ApiError(400, "missing_field", "photo or avatar_img is required")
            }
            done()
        },
        route("GET", "parent/photos/child/{childId}/profile/{photo}", open = true) { c ->
            val child = s.child(c.param("childId"))
            val photo = child.photo ?: throw ApiError(404, "photo_not_found", "this child has no photo")
            Reply(200, null, photo, child.photoType ?: "application/octet-stream")
        },
        route("GET", "photos/avatar/{name}", open = true) { c ->
            val avatar = s.avatars[c.param("name")] ?: throw ApiError(404, "avatar_not_found", "unknown avatar: ${c.param("name")}")
            Reply(200, null, avatar.second, avatar.first)
        },
        route("GET", "parent/activities") { s.family(); ok(obj("activities" to array(s.activities))) },
        route("POST", "parent/activities/{activityId}/seen") { c ->
            s.family()
            val activity = s.activities.firstOrNull { it.get("id")?.asString == c.param("activityId") }
                ?: throw ApiError(404, "activity_not_found", "unknown activity")
            activity.addProperty("seen", true)
            ok(obj("activities" to array(s.activities)))
        }
    )

    /** Master key hash and backup, children's public keys and master keys (ParentApiService). */
    private fun keys() = listOf(
        route("GET", "parent/keys/master/backup") { s.family(); ok(s.masterKeyBackup?.deepCopy() ?: JsonObject()) },
        route("POST", "parent/keys/master/backup") { c ->
            s.family()
            val body = c.obj()
            s.masterKeyBackup = obj("encrypted_master_key" to Store.str(body, "m_key"),
                "master_key_hash" to Store.str(body, "m_key_hash"), "version" to s.masterKeyVersion)
            done()
        },
        route("POST", "parent/keys/master") { c ->
            s.family()
            s.masterKeyHash = Store.str(c.obj(), "m_key")
            s.masterKeyVersion++
            ok(obj("done" to true, "version" to s.masterKeyVersion))
        },
        route("GET", "parent/child/{childId}/keys/public") { c ->
            val child = s.child(c.param("childId"))
            ok(child.publicKey?.deepCopy() ?: obj("success" to false, "reason" to "not_paired"))
        },
        route("POST", "parent/child/{childId}/keys/master") { c ->
            val child = s.child(c.param("childId"))
            val body = c.obj()
            Store.str(body, "h_m_key"); Store.str(body, "h_m_version")
            if (child.publicKey == null) throw ApiError(409, "child_not_paired", "the child has not paired yet")
            child.masterKey = body.deepCopy()
            done()
        }
    )

    /** Places and location history (PlaceApiService). */
    private fun places() = listOf(
        route("PUT", "parent/child/{id}/place") { c ->
            val child = s.child(c.param("id"))
            val body = c.obj()
            Store.str(body, "name"); Store.str(body, "data")
            val id = body.get("id")?.takeIf { !it.isJsonNull }?.asString
            if (id != null && id !in child.places) throw ApiError(404, "place_not_found", "unknown place: $id")
            val locationId = body.get("location_id")?.takeIf { !it.isJsonNull }?.asString
            if (locationId != null && child.movements.none { it.get("id")?.asString == locationId }) {
                throw ApiError(404, "location_not_found", "unknown location: $locationId")
            }
            val place = obj("id" to (id ?: s.newId()), "time" to System.currentTimeMillis() / 1000)
            copy(body, place, "name", "is_encrypted", "data", "location_id")
            body.getAsJsonObject("settings")?.let { settings ->
                settings.get("alert_arrive_geofence")?.let { place.add("alert_enter", it) }
                settings.get("alert_leave_geofence")?.let { place.add("alert_exit", it) }
            }
            child.places[place.get("id").asString] = place
            ok(obj("places" to array(child.places.values)))
        },
        route("GET", "parent/child/{id}/place") { c -> ok(obj("places" to array(s.child(c.param("id")).places.values))) },
        route("GET", "parent/child/{id}/place/movement") { c ->
            val child = s.child(c.param("id"))
            val days = c.queryInt("days_back")
            ok(obj("places" to array(child.places.values), "placeList" to array(child.movements.filter { Store.within(it, days) })))
        },
        route("DELETE", "parent/place/{id}") { c ->
            s.family()
            val child = s.children.values.firstOrNull { c.param("id") in it.places }
                ?: throw ApiError(404, "place_not_found", "unknown place: ${c.param("id")}")
            child.places.remove(c.param("id"))
            ok(obj("places" to array(child.places.values)))
        }
    )

    /**
     * Each day of the weeks (Sunday first) that hold the last [daysBack] days, up to today, as the
     * screen reads them: what the device reported for that day, or zero when it reported nothing.
     */
    private fun weeks(reported: List<JsonObject>, daysBack: Int) = JsonArray().apply {
        val day = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - get(Calendar.DAY_OF_WEEK) - 7 * ((daysBack + 6) / 7 - 1))
        }
        while (day.timeInMillis <= System.currentTimeMillis()) {
            val start = day.timeInMillis
            val weekday = day.get(Calendar.DAY_OF_WEEK) - 1
            day.add(Calendar.DAY_OF_MONTH, 1)
            add(reported.firstOrNull { it.get("date")?.asLong in start until day.timeInMillis }
                ?: obj("day" to weekday, "date" to start, "total_time_used" to 0))
        }
    }

    /** Usage, daily limits, schedules and per-app rules (ScreenTimeApiService). */
    private fun screenTime() = listOf(
        route("GET", "parent/child/{childId}/screen-time") { c ->
            val child = s.child(c.param("childId"))
            val days = c.queryInt("days_back")
            val apps = child.apps.map { app ->
                app.asJsonObject.deepCopy().apply {
                    val settings = getAsJsonObject("settings") ?: JsonObject().also { add("settings", it) }
                    child.appSettings[get("id")?.asString]?.entrySet()?.forEach { (k, v) -> settings.add(k, v.deepCopy()) }
                }
            }
            val statistics = child.generalStatistics?.deepCopy()?.apply {
                getAsJsonArray("per_day")?.let { perDay ->
                    add("per_day", if (days == null) perDay else weeks(perDay.map { it.asJsonObject }, days))
                }
            }
            ok(obj("apps" to array(apps), "general_statistics" to statistics))
        },
        route("PUT", "parent/child/{childId}/screen-time") { c ->
            val child = s.child(c.param("childId"))
            child.generalScreenTime = c.obj().deepCopy()
            ok(saved(child.generalScreenTime!!))
        },
        route("GET", "parent/child/{childId}/screen-time/general") { c ->
            ok(s.child(c.param("childId")).generalScreenTime?.deepCopy() ?: JsonObject())
        },
        route("PUT", "parent/child/{childId}/screen-time/schedules") { c ->
            val child = s.child(c.param("childId"))
            val schedule = c.obj().deepCopy()
            val id = schedule.get("id")?.takeIf { !it.isJsonNull }?.asString ?: s.newId().also { schedule.addProperty("id", it) }
            // An update keeps the fields that it leaves out.
            child.schedules[id]?.entrySet()?.forEach { (key, value) -> if (!schedule.has(key)) schedule.add(key, value) }
            child.schedules[id] = schedule
            ok(saved(schedule))
        },
        route("GET", "parent/child/{childId}/screen-time/schedules") { c ->
            ok(array(s.child(c.param("childId")).schedules.values))
        },
        route("DELETE", "parent/child/{childId}/screen-time/schedules/{scheduleId}") { c ->
            val child = s.child(c.param("childId"))
            child.schedules.remove(c.param("scheduleId"))
                ?: throw ApiError(404, "schedule_not_found", "unknown schedule: ${c.param("scheduleId")}")
            done()
        },
        appRule("daily-time-limit", "limit", "daily_time_limit"),
        appRule("alert", "alert", "alert_on_use"),
        appRule("block", "block", "is_app_blocked")
    )

    /** A saved object read back, with the same object under "data" as the save answer. */
    private fun saved(o: JsonObject) = o.deepCopy().apply { add("data", o.deepCopy()) }

    private fun appRule(action: String, field: String, setting: String) =
        route("POST", "parent/child/{childId}/app/{appId}/$action") { c ->
            val child = s.child(c.param("childId"))
            val value = Store.field(c.obj(), field)
            child.appSettings.getOrPut(c.param("appId")) { JsonObject() }.add(setting, value.deepCopy())
            done()
        }

    /** Offensive words (the service's defaults and the parent's own) and detections (OffensiveContentApiService). */
    private fun offensiveWords() = listOf(
        route("GET", "parent/child/{childId}/offensive-words") { c -> ok(words(s.child(c.param("childId")))) },
        route("POST", "parent/child/{childId}/offensive-words") { c ->
            val child = s.child(c.param("childId"))
            val words = Store.field(c.obj(), "words")
            if (!words.isJsonArray || words.asJsonArray.size() == 0) throw ApiError(400, "missing_field", "words is required")
            words(child)
            for (word in words.asJsonArray) {
                val id = s.newId()
                // Every word carries a magnitude and a language; a parent's own word has neither of the service's.
                child.words[id] = obj("id" to id, "text" to word.asString, "notify" to true, "deleted" to false, "custom" to true,
                    "magnitude" to 0.0, "language" to "", "notify_status_changed" to false)
            }
            ok(words(child))
        },
        route("DELETE", "parent/child/{childId}/offensive-words") { c ->
            val child = s.child(c.param("childId"))
            words(child)
            val ids = Store.field(c.obj(), "ids").asJsonArray.map { it.asString }
            ids.firstOrNull { it !in child.words }?.let { throw ApiError(404, "word_not_found", "unknown word: $it") }
            for (id in ids) {
                // The service's own words stay listed as deleted; the parent's own words are gone.
                if (child.words[id]!!.get("custom").asBoolean) child.words.remove(id)
                else child.words[id]!!.addProperty("deleted", true)
            }
            done()
        },
        route("POST", "parent/child/{childId}/offensive-words/update-notify") { c ->
            val child = s.child(c.param("childId"))
            words(child)
            val body = c.obj()
            val id = Store.str(body, "id")
            val word = child.words[id] ?: throw ApiError(404, "word_not_found", "unknown word: $id")
            word.add("notify", Store.field(body, "notify").deepCopy())
            word.addProperty("notify_status_changed", true)
            done()
        },
        route("GET", "parent/child/{childId}/offensive-words/detections") { c ->
            val child = s.child(c.param("childId"))
            val days = c.queryInt("days_back") ?: throw ApiError(400, "missing_field", "days_back is required")
            ok(obj("detections" to array(child.detections.filter { Store.within(it, days) })))
        }
    )

    /** The child's words as {"defaults": [...], "customs": [...]}; the service's defaults are added once. */
    private fun words(child: Child): JsonObject {
        if (child.words.values.none { !it.get("custom").asBoolean }) {
            (s.content["offensive-words"] as? JsonArray)?.forEach { word ->
                val id = s.newId()
                child.words[id] = word.asJsonObject.deepCopy().apply {
                    addProperty("id", id); addProperty("custom", false)
                    if (!has("deleted")) addProperty("deleted", false)
                }
            }
        }
        val (customs, defaults) = child.words.values.partition { it.get("custom").asBoolean }
        return obj("defaults" to array(defaults), "customs" to array(customs))
    }

    /** DNS profile, categories, blocked sites, analytics and activities (WebProtectionApiService). */
    private fun webProtection() = listOf(
        route("POST", "parent/child/{childId}/web-protection/profiles") { c ->
            val child = s.child(c.param("childId"))
            val profile = child.webProfile ?: obj("id" to child.id, "web_filter" to obj("categories" to JsonArray()),
                "domains" to JsonArray()).also { child.webProfile = it }
            ok(obj("data" to profile.deepCopy()))
        },
        route("GET", "parent/child/{childId}/web-protection/profiles") { c ->
            ok(obj("data" to profile(c).deepCopy()))
        },
        route("POST", "parent/child/{childId}/web-protection/profiles/categories/block") { c ->
            val profile = profile(c)
            val body = c.obj()
            val id = Store.str(body, "category") // the category's id
            val active = Store.field(body, "active").asBoolean
            val categories = profile.getAsJsonObject("web_filter").getAsJsonArray("categories")
            val category = categories.map { it.asJsonObject }.firstOrNull { it.get("id")?.asString == id }
                ?: obj("id" to id).also { categories.add(it) }
            category.addProperty("active", active)
            done()
        },
        route("POST", "parent/child/{childId}/web-protection/profiles/websites/block") { c ->
            val domains = profile(c).getAsJsonArray("domains")
            val website = Store.str(c.obj(), "website")
            if (domains.none { it.asJsonObject.get("website").asString == website }) domains.add(obj("website" to website))
            ok(obj("website" to website))
        },
        route("POST", "parent/child/{childId}/web-protection/profiles/websites/delete") { c ->
            val domains = profile(c).getAsJsonArray("domains")
            val website = Store.str(c.obj(), "website")
            val entry = domains.firstOrNull { it.asJsonObject.get("website").asString == website }
                ?: throw ApiError(404, "website_not_found", "$website is not blocked")
            domains.remove(entry)
            ok(obj("website" to website))
        },
        route("GET", "parent/child/{childId}/web-protection/profiles/analytics") { c ->
            val child = s.child(c.param("childId"))
            ok(obj("blocked" to child.webActivities.count { it.get("blocked")?.asBoolean == true },
                "queries" to child.webActivities.size))
        },
        route("GET", "parent/child/{childId}/web-protection/activities") { c ->
            val child = s.child(c.param("childId"))
            val days = c.queryInt("days_back")
            ok(array(child.webActivities.filter { Store.within(it, days) }))
        }
    )

    private fun profile(c: Call): JsonObject = s.child(c.param("childId")).webProfile
        ?: throw ApiError(404, "profile_not_found", "no web protection profile for this child")

    /** Contact support (SupportApiService). */
    private fun support() = listOf(
        route("POST", "parent/contact-support") { c ->
            s.family()
            val body = c.obj()
            Store.str(body, "category"); Store.str(body, "subcategory"); Store.str(body, "description")
            s.supportRequests.add(body.deepCopy())
            done()
        }
    )

    /** Coupons and the user-status config (ConfigApiService). */
    private fun config() = listOf(
        route("POST", "parent/coupon-check") { c ->
            s.family()
            val code = Store.str(c.obj(), "couponCode")
            val coupon = s.coupons[code] ?: throw ApiError(404, "coupon_not_found", "unknown coupon: $code")
            ok(coupon.deepCopy())
        },
        route("POST", "parent/coupon-banner-conf") { c ->
            s.family()
            Store.str(c.obj(), "userMetaInfo")
            ok(s.content["coupon-banner-conf"]?.deepCopy() ?: JsonObject())
        },
        route("GET", "parent/user-status-config") {
            ok(s.content["user-status-config"]?.deepCopy() ?: JsonObject())
        }
    )

    /** Test-only ways in: what a child device sends, what the service's operator sets up. */
    private fun device() = listOf(
        route("POST", "_device/pair", open = true) { c -> ok(s.pair(c.obj())) },
        route("POST", "_device/child/{childId}/{kind}", open = true) { c ->
            ok(s.deviceReport(c.param("childId"), c.param("kind"),
                c.body ?: throw ApiError(400, "missing_body", "a JSON body is required")))
        },
        route("GET", "_device/child/{childId}/keys/master", open = true) { c ->
            ok(s.child(c.param("childId")).masterKey?.deepCopy() ?: throw ApiError(404, "master_key_not_found", "no master key sent yet"))
        },
        route("POST", "_service/{name}", open = true) { c ->
            s.serviceContent(c.param("name"), c.body ?: throw ApiError(400, "missing_body", "a JSON body is required"))
            done()
        },
        route("POST", "_service/avatar/{name}", open = true) { c ->
            s.avatars[c.param("name")] = (c.contentType ?: "application/octet-stream") to c.bytes
            done()
        },
        route("POST", "_service/coupon/{code}", open = true) { c ->
            s.serviceContent("coupon/" + c.param("code"), c.obj())
            done()
        }
    )

    companion object {
        const val PAIR_CODE_SECONDS = 300L
    }
}

/** Reads the parts of a multipart/form-data body: name to (content type, bytes). */
object Multipart {
    fun parts(contentType: String?, body: ByteArray): Map<String, Pair<String?, ByteArray>> {
        val boundary = contentType?.split(';')?.map { it.trim() }?.firstOrNull { it.startsWith("boundary=") }
            ?.removePrefix("boundary=")?.trim('"') ?: throw ApiError(400, "bad_multipart", "a multipart body is required")
        val text = String(body, StandardCharsets.ISO_8859_1)
        val result = HashMap<String, Pair<String?, ByteArray>>()
        for (chunk in text.split("--$boundary").drop(1)) {
            if (chunk.startsWith("--")) break
            val split = chunk.indexOf("\r\n\r\n")
            if (split < 0) continue
            val headers = chunk.substring(0, split).lines().map { it.trim() }
            val name = headers.firstOrNull { it.startsWith("Content-Disposition", true) }
                ?.let { Regex("name=\"([^\"]*)\"").find(it)?.groupValues?.get(1) } ?: continue
            val type = headers.firstOrNull { it.startsWith("Content-Type", true) }?.substringAfter(':')?.trim()
            result[name] = type to chunk.substring(split + 4).removeSuffix("\r\n").toByteArray(StandardCharsets.ISO_8859_1)
        }
        return result
    }
}
