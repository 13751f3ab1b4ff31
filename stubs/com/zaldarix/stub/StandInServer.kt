// Stand-in for the app's REST, legacy, OAuth and file server: an in-memory HTTP server on 127.0.0.1 seeded from seed.json.
package com.zaldarix.stub

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.charset.StandardCharsets.ISO_8859_1
import java.nio.charset.StandardCharsets.UTF_8
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.UUID
import java.util.concurrent.Executors
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Serves, under one root: `api/v1/…` and `api/v2/…` (REST and legacy), `oauth/…` (token exchange and refresh)
 * and `files/…` (uploaded photos). Everything it records is readable through the public lists and maps below.
 */
class StandInServer(seedPath: String = "stubs/com/zaldarix/stub/seed.json") {
    class Break(val id: Int, val customBreakId: Int, val start: Instant, var end: Instant? = null)
    class Punch(
        val id: Int, val userId: Int, val employeeId: String, val locationId: Int, val roleId: Int, val departmentId: Int,
        val clockedIn: Instant, val healthCheckResponseId: String?, val offline: Boolean
    ) {
        var clockedOut: Instant? = null
        var tips: Double? = null
        val breaks = mutableListOf<Break>()
        val openBreak get() = breaks.lastOrNull { it.end == null }
    }
    class AttestationAnswer(val punchId: Int, val questionId: Int, val responseId: Int)
    class HealthCheck(val id: String, val locationId: Int, val employeeId: String, val answers: Map<Int, Int>, val failed: Boolean)
    class Photo(val id: Int, val punchId: Int, val breakId: Int?, val inOrOut: String, val bytes: ByteArray)

    private val seed = JsonParser.parseString(File(seedPath).readText()).asJsonObject
    private val companies = seed.getAsJsonArray("companies").map { it.asJsonObject }
    private val locations = seed.getAsJsonArray("locations").map { it.asJsonObject }
    val departments = seed.getAsJsonArray("departments").map { it.asJsonObject }.toMutableList()
    private val roles = seed.getAsJsonArray("roles").map { it.asJsonObject }
    private val users = seed.getAsJsonArray("users").map { it.asJsonObject }
    private val secret = UUID.randomUUID().toString().toByteArray()
    private var http: HttpServer? = null
    private var sequence = 0

    /** Time punches in the order they were opened. */
    val punches = mutableListOf<Punch>()
    val attestationAnswers = mutableListOf<AttestationAnswer>()
    /** Saved health-screening answers by response id. */
    val healthChecks = mutableMapOf<String, HealthCheck>()
    val photos = mutableListOf<Photo>()
    /** Emails that asked for a password reset. */
    val passwordResets = mutableListOf<String>()
    /** Linked sign-in identities ("issuer|subject") to the user id they sign in as. */
    val identities = mutableMapOf<String, Int>()
    /** Refresh tokens handed out and not yet used, to the user id they belong to. */
    val refreshTokens = mutableMapOf<String, Int>()

    val port: Int get() = http!!.address.port
    val root: String get() = "http://127.0.0.1:$port"

    fun start(port: Int = 0): StandInServer {
        http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            executor = Executors.newCachedThreadPool()
            createContext("/") { exchange -> try { handle(exchange) } finally { exchange.close() } }
            start()
        }
        return this
    }

    fun stop() {
        http?.stop(0)
        http = null
    }

    /** An access token (a JWT with `exp`, living [seconds]) and a refresh token for the user, as the OAuth endpoint hands out. */
    @Synchronized
    fun issueTokens(userId: Int, seconds: Long = seed.get("access_token_seconds").asLong): Pair<String, String> {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val header = encoder.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val payload = encoder.encodeToString("""{"sub":"$userId","typ":"access","exp":${Instant.now().epochSecond + seconds},"n":${++sequence}}""".toByteArray())
        val refresh = UUID.randomUUID().toString()
        refreshTokens[refresh] = userId
        return "$header.$payload.${sign("$header.$payload")}" to refresh
    }

    private fun sign(text: String): String = Mac.getInstance("HmacSHA256").run {
        init(SecretKeySpec(secret, "HmacSHA256"))
        Base64.getUrlEncoder().withoutPadding().encodeToString(doFinal(text.toByteArray()))
    }

    // region HTTP

    private class Reply(val code: Int, val body: JsonElement?)

    private class Request(val method: String, val path: String, val query: Map<String, String>, val headers: Map<String, String>, val body: ByteArray) {
        val json: JsonObject by lazy { runCatching { JsonParser.parseString(String(body, UTF_8)).asJsonObject }.getOrDefault(JsonObject()) }
        val form: Map<String, String> by lazy { params(String(body, UTF_8)) }
    }

    private fun handle(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val request = Request(
            exchange.requestMethod.uppercase(), uri.path.trimEnd('/'), params(uri.rawQuery ?: ""),
            exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }, exchange.requestBody.readBytes()
        )
        val photo = Regex("/files/picture_punch/(\\d+)\\.jpg").matchEntire(request.path)
        if (photo != null) {
            val bytes = synchronized(this) { photos.firstOrNull { it.id == photo.groupValues[1].toInt() }?.bytes }
            exchange.responseHeaders.add("Content-Type", "image/jpeg")
            exchange.sendResponseHeaders(if (bytes == null) 404 else 200, if (bytes == null) -1 else bytes.size.toLong())
            bytes?.let { exchange.responseBody.write(it) }
            return
        }
        val reply = try {
            synchronized(this) { route(request) }
        } catch (e: Refusal) {
            Reply(404, error(e.message!!))
        } catch (e: Exception) {
            Reply(400, error(e.message ?: e.toString()))
        }
        val bytes = reply.body?.let { GsonBuilder().disableHtmlEscaping().create().toJson(it).toByteArray(UTF_8) }
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(reply.code, bytes?.size?.toLong() ?: -1)
        bytes?.let { exchange.responseBody.write(it) }
    }

    private fun route(r: Request): Reply {
        fun match(method: String, pattern: String) =
            if (r.method == method) Regex(pattern).matchEntire(r.path)?.groupValues?.drop(1) else null
        match("POST", "/oauth(/.*)?")?.let { return oauth(r) }
        // A request that brings credentials must bring good ones.
        val caller = r.headers["authorization"]?.let { callerOf(it) ?: return Reply(401, unauthorized()) }
        match("POST", "/api/v1/users/login")?.let { return login(r, caller) }
        match("POST", "/api/v1/users/forgot_password")?.let { return forgotPassword(r) }
        match("POST", "/api/v2/op_identity_mapping")?.let { return linkIdentity(r) }
        match("GET", "/api/v1/departments")?.let { return page(r, departments.filter { inScope(r, it) }.map { obj("department" to it) }) }
        match("GET", "/api/v1/roles")?.let { return page(r, roles.filter { inScope(r, it) }.map { roleEntry(it) }) }
        match("POST", "/api/v1/time_punch_clock")?.let { return success { punch(r.json, Instant.now(), false) } }
        match("POST", "/api/v1/time_punches/sync_offline_punches")?.let { return syncOffline(r) }
        match("GET", "/api/v1/company/(\\d+)/attestation")?.let { (id) ->
            return success(JsonArray().apply { company(id.toInt()).get("attestation")?.let { add(it) } })
        }
        match("POST", "/api/v1/time_punches/(\\d+)/attestation")?.let { (id) -> return saveAttestation(id.toInt(), r) }
        match("GET", "/api/v1/company/(\\d+)/time_clock_settings")?.let { (id) ->
            return success(company(id.toInt()).getAsJsonObject("company_settings").get("time_clocking_settings"))
        }
        match("GET", "/api/v2/time_clocking/seven_punches/settings/(\\d+)")?.let { (id) ->
            return Reply(200, company(id.toInt()).get("punch_settings"))
        }
        match("GET", "/api/v2/time_clocking/health_check/(\\d+)")?.let { (id) -> return questionnaire(id.toInt(), r) }
        match("POST", "/api/v2/time_clocking/health_check/(\\d+)")?.let { (id) -> return saveHealthCheck(id.toInt(), r) }
        match("POST", "/api/v2/time_clocking/picture_punch")?.let { return picturePunch(r) }
        return Reply(404, error("No route for ${r.method} ${r.path}").apply { addProperty("title", "Not Found") })
    }

    // endregion

    // region Accounts and tokens

    /** The user a request's Authorization header names: a valid Bearer access token or good Basic credentials. */
    private fun callerOf(header: String): JsonObject? {
        val (scheme, value) = header.split(" ", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        return when (scheme.lowercase()) {
            "bearer" -> {
                val parts = value.split(".")
                if (parts.size != 3 || sign("${parts[0]}.${parts[1]}") != parts[2]) return null
                val claims = decodeJwt(value) ?: return null
                if (claims.get("exp").asLong <= Instant.now().epochSecond) return null
                user(claims.get("sub").asString.toInt())
            }
            "basic" -> String(Base64.getDecoder().decode(value), UTF_8).split(":", limit = 2)
                .takeIf { it.size == 2 }?.let { (email, password) -> usersOf(email, password).firstOrNull() }
            else -> null
        }
    }

    private fun usersOf(email: String, password: String) =
        users.filter { it.str("email").equals(email.trim(), true) && it.str("password") == password }

    private fun login(r: Request, caller: JsonObject?): Reply {
        val email = caller?.str("email") ?: r.json.get("email")?.asString ?: ""
        val accounts = if (caller != null) users.filter { it.str("email") == email }
            else usersOf(email, r.json.get("password")?.asString ?: "")
        if (accounts.isEmpty()) return Reply(401, unauthorized())
        val includeInactive = r.query["include_inactive"] == "true"
        return success(JsonArray().apply { accounts.filter { includeInactive || it.get("active").asBoolean }.forEach { add(session(it)) } })
    }

    private fun session(user: JsonObject): JsonObject {
        val company = company(user.get("company_id").asInt)
        val userRoles = roles.filter { role -> user.ids("role_ids").contains(role.get("id").asInt) }
        return obj(
            "user" to publicUser(user),
            "company" to company.get("company"),
            "permission" to user.get("permission"),
            "location" to array(locations.filter { user.ids("location_ids").contains(it.get("id").asInt) }.map { publicLocation(it) }),
            "role" to array(userRoles),
            "department" to array(departments.filter { d -> userRoles.any { it.get("department_id") == d.get("id") } }),
            "addon" to company.get("addon"),
            "integration" to JsonArray(),
            "plan" to company.get("plan"),
            "feature" to company.get("feature"),
            "company_settings" to company.get("company_settings")
        )
    }

    private fun publicUser(user: JsonObject) = user.deepCopy().apply { listOf("password", "location_ids", "role_ids", "permission").forEach { remove(it) } }

    private fun forgotPassword(r: Request): Reply {
        val email = r.json.get("email")?.asString?.trim() ?: ""
        if (users.none { it.str("email").equals(email, true) }) return Reply(404, error("No account uses the email $email."))
        passwordResets.add(email)
        return success(JsonArray())
    }

    /** Links the identity of an id token to the account named by the Basic credentials. */
    private fun linkIdentity(r: Request): Reply {
        val basic = r.headers["authorization"]?.takeIf { it.startsWith("Basic ", true) }
        val user = basic?.let { callerOf(it) }
            ?: return Reply(401, unauthorized())
        val token = r.json.str("id_token")
        val identity = identityOf(token) ?: return Reply(400, error("The id token can't be read."))
        if (identities.containsKey(identity)) return Reply(403, obj("title" to "Forbidden", "message" to "This identity is already linked to an account."))
        identities[identity] = user.get("id").asInt
        return Reply(204, null)
    }

    private fun oauth(r: Request): Reply {
        val params = if (r.headers["content-type"]?.contains("json") == true) r.json.entrySet().associate { it.key to it.value.asString } else r.form + r.query
        val userId = when (params["grant_type"]) {
            "token_exchange" -> {
                val token = params["token"] ?: return Reply(400, obj("error" to "invalid_request", "message" to "No token to exchange."))
                identityOf(token)?.let { identities[it] }
                    ?: return Reply(400, obj("error" to "invalid_request", "message" to "Account linking required."))
            }
            "refresh_token" -> refreshTokens.remove(params["refresh_token"])
                ?: return Reply(400, obj("error" to "invalid_grant", "message" to "The refresh token is invalid."))
            else -> return Reply(400, obj("error" to "unsupported_grant_type", "message" to "Unsupported grant type."))
        }
        val seconds = seed.get("access_token_seconds").asLong
        val (access, refresh) = issueTokens(userId, seconds)
        return Reply(200, obj("token_type" to "Bearer", "expires_in" to seconds, "access_token" to access, "refresh_token" to refresh))
    }

    private fun identityOf(token: String) = decodeJwt(token)?.let { claims ->
        (claims.get("sub") ?: claims.get("email"))?.let { "${claims.get("iss")?.asString}|${it.asString}" }
    }

    private fun decodeJwt(token: String) = runCatching {
        val payload = token.split(".")[1].replace('+', '-').replace('/', '_').trimEnd('=')
        JsonParser.parseString(String(Base64.getUrlDecoder().decode(payload), UTF_8)).asJsonObject
    }.getOrNull()

    // endregion

    // region Legacy lists

    private fun inScope(r: Request, item: JsonObject): Boolean {
        r.query["location_id"]?.let { return item.get("location_id").asString == it }
        val companyId = r.headers["x-company-id"] ?: return true
        return location(item.get("location_id").asInt)?.get("company_id")?.asString == companyId
    }

    private fun roleEntry(role: JsonObject) = obj(
        "role" to role,
        "department" to departments.firstOrNull { it.get("id") == role.get("department_id") },
        "location" to location(role.get("location_id").asInt)?.let { publicLocation(it) },
        "station" to JsonArray()
    )

    private fun page(r: Request, items: List<JsonObject>): Reply {
        val offset = r.query["offset"]?.toInt() ?: 0
        val limit = r.query["limit"]?.toInt() ?: 20
        return Reply(200, obj("status" to "success", "data" to array(items.drop(offset).take(limit)), "offset" to offset, "limit" to limit))
    }

    // endregion

    // region Time clock

    /**
     * One step of an employee's time clock: clock in (after role/department and health screening when they apply),
     * break start, break end (refused while shorter than the custom break's minutes), or clock out (after tips and the
     * attestation when the location asks for them). Anything still missing is asked for instead.
     */
    private fun punch(p: JsonObject, now: Instant, offline: Boolean): JsonObject {
        val location = locations.firstOrNull { it.str("hash") == p.str("group") } ?: throw Refusal("This time clock's location is unknown.")
        val locationId = location.get("id").asInt
        val company = company(location.get("company_id").asInt)
        val user = users.firstOrNull { it.get("company_id") == location.get("company_id") && it.str("employee_id") == p.str("employee_id") && it.str("employee_id").isNotEmpty() }
            ?: throw Refusal("No employee has the punch ID ${p.str("employee_id")}.")
        if (!user.ids("location_ids").contains(locationId)) throw Refusal("${user.str("firstname")} doesn't work at ${location.str("name")}.")
        val at = p.str("time").takeIf { it.isNotEmpty() }?.let { LocalDateTime.parse(it, TIME).toInstant(ZoneOffset.UTC) } ?: now
        val name = user.str("firstname")
        val answer = obj("user" to obj("id" to user.get("id"), "firstname" to name, "lastname" to user.get("lastname"), "photo_url" to user.str("photo")))
        val open = punches.lastOrNull { it.userId == user.get("id").asInt && it.clockedOut == null }
        fun done(punched: String, message: String, vararg more: Pair<String, Any?>) =
            answer.apply { add("punched", json(punched)); add("message", json(message)); more.forEach { add(it.first, json(it.second)) } }
        fun ask(vararg more: Pair<String, Any?>) = done("", "", *more)

        if (open == null) {
            val choices = roles.filter { it.get("location_id").asInt == locationId && user.ids("role_ids").contains(it.get("id").asInt) }
            val roleId = p.int("role_id")
            val departmentId = p.int("department_id").takeIf { it != 0 } ?: choices.firstOrNull { it.get("id").asInt == roleId }?.get("department_id")?.asInt ?: 0
            val choiceDepartments = departments.filter { d -> choices.any { it.get("department_id") == d.get("id") } }
            if (!offline && roleId == 0 && choices.size > 1) return ask("roles" to array(choices), "departments" to array(choiceDepartments).takeIf { departmentId == 0 && choiceDepartments.size > 1 })
            if (!offline && departmentId == 0 && choiceDepartments.size > 1) return ask("departments" to array(choiceDepartments))
            val healthCheckId = p.str("health_check_response_id").takeIf { it.isNotEmpty() }
            if (!offline && location.has("health_check")) {
                val check = healthCheckId?.let { healthChecks[it] }?.takeIf { it.employeeId == user.str("employee_id") }
                    ?: return ask("health_check_required" to true)
                if (check.failed) return ask("health_check_failed" to true, "message" to "$name, your health screening answers don't allow you to start work today. Please talk to your manager.")
            }
            val punch = Punch(nextId(), user.get("id").asInt, user.str("employee_id"), locationId, roleId.takeIf { it != 0 } ?: choices.firstOrNull()?.get("id")?.asInt ?: 0,
                departmentId, at, healthCheckId, offline)
            punches.add(punch)
            return done("in", "Welcome, $name! You clocked in.", "time_punch_id" to punch.id)
        }
        open.openBreak?.let { brk ->
            val minutes = Duration.between(brk.start, at).toMinutes().toInt()
            val minimum = customBreaks(company).firstOrNull { it.get("id").asInt == brk.customBreakId }?.get("minutes")?.asInt ?: 0
            if (!offline && minutes < minimum)
                return ask("not_allowed_punch_in_break_too_short" to true, "break_minutes" to minutes, "time_punch_id" to open.id,
                    "message" to "$name, your break must last at least $minimum minutes. You can clock back in after ${minimum - minutes} more.")
            brk.end = at
            return done("in", "Welcome back, $name.", "welcome_back" to 1, "break_minutes" to minutes, "time_punch_id" to open.id, "time_punch_break_id" to brk.id)
        }
        if (p.bool("break")) {
            val brk = Break(nextId(), p.int("custom_break_id"), at)
            open.breaks.add(brk)
            return done("in", "Enjoy your break, $name.", "break_started" to 1, "time_punch_id" to open.id, "time_punch_break_id" to brk.id)
        }
        if (!offline && !p.bool("punch_out"))
            return ask("show_break_or_punch_out" to true, "custom_breaks" to array(customBreaks(company)), "time_punch_id" to open.id)
        val tips = p.get("tips")?.takeIf { !it.isJsonNull }?.asDouble
        if (!offline && tips == null && location.has("declare_tips") && location.get("declare_tips").asBoolean)
            return ask("tips_needed" to true, "time_punch_id" to open.id)
        if (!offline && location.has("attestation") && location.get("attestation").asBoolean && attestationAnswers.none { it.punchId == open.id })
            return ask("attestation_needed" to true, "time_punch_id" to open.id)
        open.tips = tips
        open.clockedOut = at
        val worked = Duration.between(open.clockedIn, at).minus(open.breaks.fold(Duration.ZERO) { sum, b -> sum + Duration.between(b.start, b.end ?: at) })
        return done("out", "Goodbye, $name. You worked ${worked.toHours()}h ${"%02d".format(worked.toMinutesPart())}m.", "time_punch_id" to open.id)
    }

    private class Refusal(message: String) : Exception(message)

    private fun success(work: () -> JsonElement?): Reply = try {
        Reply(200, obj("status" to "success", "data" to work()))
    } catch (e: Refusal) {
        Reply(200, error(e.message!!))
    }

    private fun success(data: JsonElement?) = success { data }

    private fun syncOffline(r: Request): Reply {
        val results = JsonArray()
        r.json.getAsJsonArray("offline_punches").map { it.asJsonObject }.sortedBy { it.str("time") }.forEach { p ->
            results.add(try {
                punch(p, Instant.now(), true).apply { addProperty("status", "success") }
            } catch (e: Refusal) {
                error(e.message!!).apply { addProperty("employee_id", p.str("employee_id")) }
            })
        }
        return success(results)
    }

    private fun saveAttestation(punchId: Int, r: Request): Reply {
        if (punches.none { it.id == punchId }) return Reply(404, error("No time punch has the id $punchId."))
        r.json.getAsJsonArray("questions").map { it.asJsonObject }.forEach {
            attestationAnswers.add(AttestationAnswer(punchId, it.int("question_id"), it.int("response_id")))
        }
        return success(JsonArray())
    }

    private fun questionnaire(locationId: Int, r: Request): Reply {
        val location = location(locationId)?.takeIf { it.str("hash") == r.query["group_hash"] } ?: return Reply(404, error("Unknown location."))
        val forms = location.getAsJsonArray("health_check")?.deepCopy() ?: JsonArray()
        forms.forEach { form -> form.asJsonObject.getAsJsonArray("questions").forEach { q -> q.asJsonObject.getAsJsonArray("responses").forEach { it.asJsonObject.remove("fails") } } }
        return Reply(200, obj("data" to forms))
    }

    /** Keeps the answers under a new response id; an answer the questionnaire marks as failing fails the screening. */
    private fun saveHealthCheck(locationId: Int, r: Request): Reply {
        val location = location(locationId)?.takeIf { it.str("hash") == r.query["group_hash"] } ?: return Reply(404, error("Unknown location."))
        val questions = location.getAsJsonArray("health_check")?.first()?.asJsonObject?.getAsJsonArray("questions")?.map { it.asJsonObject } ?: emptyList()
        val answers = r.json.getAsJsonArray("questions").associate { it.asJsonObject.int("question_id") to it.asJsonObject.int("response_id") }
        if (questions.any { !answers.containsKey(it.get("id").asInt) }) return Reply(422, error("Every question needs an answer."))
        val failed = questions.any { q -> q.getAsJsonArray("responses").map { it.asJsonObject }.any { it.get("id").asInt == answers[q.get("id").asInt] && it.has("fails") } }
        val id = UUID.randomUUID().toString()
        healthChecks[id] = HealthCheck(id, locationId, r.json.str("employee_id"), answers, failed)
        return Reply(200, obj("health_check_response_id" to id))
    }

    private fun picturePunch(r: Request): Reply {
        val boundary = r.headers["content-type"]?.substringAfter("boundary=", "")?.trim('"') ?: ""
        val parts = String(r.body, ISO_8859_1).split("--$boundary").mapNotNull { part ->
            val head = part.substringBefore("\r\n\r\n", "")
            Regex("name=\"([^\"]+)\"").find(head)?.let { it.groupValues[1] to part.substringAfter("\r\n\r\n").removeSuffix("\r\n") }
        }.toMap()
        val punchId = parts["time_punch_id"]?.toIntOrNull()?.takeIf { id -> punches.any { it.id == id } }
            ?: return Reply(404, error("No time punch has the id ${parts["time_punch_id"]}."))
        val bytes = parts["photo"]?.toByteArray(ISO_8859_1)?.takeIf { it.isNotEmpty() } ?: return Reply(422, error("The photo is missing."))
        val photo = Photo(nextId(), punchId, parts["time_punch_break_id"]?.toIntOrNull(), parts["in_or_out"] ?: "", bytes)
        photos.add(photo)
        return Reply(200, obj("id" to photo.id, "time_punch_id" to punchId, "time_punch_break_id" to photo.breakId,
            "time_punch_type" to photo.inOrOut, "picture_url" to "$root/files/picture_punch/${photo.id}.jpg"))
    }

    // endregion

    // region Helpers

    private fun nextId() = ++sequence
    private fun user(id: Int) = users.firstOrNull { it.get("id").asInt == id }
    private fun location(id: Int) = locations.firstOrNull { it.get("id").asInt == id }
    private fun publicLocation(location: JsonObject) = location.deepCopy().apply { remove("health_check") }
    private fun company(id: Int) = companies.firstOrNull { it.getAsJsonObject("company").get("id").asInt == id } ?: throw Refusal("No company has the id $id.")
    private fun customBreaks(company: JsonObject) =
        if (company.getAsJsonObject("addon").getAsJsonObject("8")?.get("use_custom_breaks")?.asBoolean == true)
            company.getAsJsonArray("custom_breaks").map { it.asJsonObject } else emptyList()

    private fun error(message: String) = obj("status" to "error", "message" to message)
    private fun unauthorized() = error("The email or password you entered is incorrect.").apply { addProperty("title", "Unauthorized") }

    private fun JsonObject.str(key: String) = get(key)?.takeIf { !it.isJsonNull }?.asString ?: ""
    private fun JsonObject.int(key: String) = get(key)?.takeIf { !it.isJsonNull && it.asString.isNotEmpty() }?.asInt ?: 0
    private fun JsonObject.bool(key: String) = get(key)?.takeIf { !it.isJsonNull }?.asBoolean ?: false
    private fun JsonObject.ids(key: String) = getAsJsonArray(key)?.map { it.asInt } ?: emptyList()

    companion object {
        private val TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

        private fun params(text: String) = text.split("&").filter { it.contains("=") }.associate {
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
        }

        private fun json(value: Any?): JsonElement = when (value) {
            null -> JsonNull.INSTANCE
            is JsonElement -> value
            else -> Gson().toJsonTree(value)
        }

        private fun obj(vararg entries: Pair<String, Any?>) = JsonObject().apply { entries.forEach { add(it.first, json(it.second)) } }
        private fun array(items: List<JsonElement>) = JsonArray().apply { items.forEach { add(it) } }

        /** Starts the server alone: `[port] [seed path]`, port 8080 when none is given, 0 for a free one. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = (if (args.size > 1) StandInServer(args[1]) else StandInServer()).start(args.firstOrNull()?.toInt() ?: 8080)
            println("Stand-in server at ${server.root} (run the app with -Dzaldarix.api.root=${server.root})")
        }
    }
}
