// Backend replacement: stands in for the app's catalogue backend (https://catalog-backend.example/api/).
// It serves, on this machine, every endpoint network/Api.kt calls: multipart form POSTs in, JSON out,
// each answer computed from the request and from the data of backend-data.json (BackendData.kt).
// HTTP is okhttp3.mockwebserver's, form parts are read by okhttp3.MultipartReader, JSON is Gson's.
// Point the app at it with the JVM system property kampanya.backend.url = start()'s URL.
package backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.time.LocalDateTime
import java.util.UUID

class BackendServer(private val data: BackendData = BackendData.load()) {
    private val server = MockWebServer()
    private val gson = GsonBuilder().serializeNulls().create()
    private val png: ByteArray = BackendServer::class.java.getResourceAsStream(PNG)?.use { it.readBytes() }
        ?: error("$PNG is not on the class path")
    private val images = data.imageNames()

    // kept in memory while the replacement runs
    private val users = data.users.toMutableList()
    private val tokens = HashMap<String, BackendData.User>()
    private val favMarkets = HashMap<String, LinkedHashMap<Int, Int>>()   // user id -> market id -> cf_id
    private val favCatalogs = HashMap<String, LinkedHashMap<Int, Int>>()  // user id -> catalogue id -> cif_id
    private var lastFavId = 0

    /** Base URL of the API, ending with /api/, once started. */
    private var baseUrl: String = ""

    /** Starts on a free port of this machine; returns the base URL (ending with /api/). */
    fun start(): String {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this@BackendServer) {
                try {
                    route(request)
                } catch (e: BadRequest) {
                    fail(400, e.message)
                }
            }
        }
        server.start()
        baseUrl = server.url("/api/").toString()
        return baseUrl
    }

    fun shutdown() = server.shutdown()

    private class BadRequest(override val message: String) : Exception(message)

    private fun route(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath ?: ""
        if (!path.startsWith("/api/")) return fail(404, "Not found: $path")
        val endpoint = path.removePrefix("/api/")
        if (endpoint.startsWith("images/") && request.method == "GET") return image(endpoint.removePrefix("images/"))
        if (request.method != "POST") return fail(405, "Use POST for $endpoint")
        val form = formFields(request)
        val base = baseUrl
        return when (endpoint) {
            "settings" -> ok(data.settings.deepCopy())
            "categories" -> ok(JsonArray().apply { data.markets.forEach { add(data.marketJson(it, base)) } })
            "catalogs" -> {
                val page = form.int("page")
                if (page < 0) throw BadRequest("page starts at 0")
                val all = data.catalogsNewestFirst()
                val from = page.toLong() * PAGE_SIZE
                ok(JsonArray().apply {
                    if (from < all.size) all.subList(from.toInt(), minOf(all.size, from.toInt() + PAGE_SIZE))
                        .forEach { add(data.catalogJson(it, base)) }
                })
            }
            "catalogs_by_catid" -> {
                val marketId = form.int("id")
                ok(JsonArray().apply {
                    data.catalogsNewestFirst().filter { it.marketId == marketId }.forEach { add(data.catalogJson(it, base)) }
                }, if (data.market(marketId) == null) "Unknown market $marketId" else null)
            }
            "catalog_by_id" -> {
                val c = data.catalog(form.int("id"))
                ok(c?.let { data.catalogJson(it, base) }, if (c == null) "Catalogue not found" else null)
            }
            "link_by_catiid" -> {
                val c = data.catalog(form.int("id"))
                ok(c?.let { data.linkJson(it) }, if (c?.link == null) "No link for this catalogue" else null)
            }
            "user_login" -> {
                val mail = form.text("mail")
                val password = form.text("password")
                val user = users.firstOrNull { it.mail.equals(mail.trim(), ignoreCase = true) }
                if (user == null || user.password != password) fail(401, "Wrong mail address or password")
                else loggedIn(user)
            }
            "user_register" -> register(form)
            "categories_favorites_by_uid" -> withUser(request) { u ->
                ok(JsonArray().apply {
                    favMarkets[u.id].orEmpty().forEach { (id, favId) -> add(data.marketJson(data.market(id)!!, base, favId, u.id)) }
                })
            }
            "catalogs_favorites_by_uid" -> withUser(request) { u ->
                ok(JsonArray().apply {
                    favCatalogs[u.id].orEmpty().forEach { (id, favId) -> add(data.catalogJson(data.catalog(id)!!, base, favId, u.id)) }
                })
            }
            "category_favorite_add" -> withUser(request) { u ->
                val added = addMarkets(u, listOf(form.int("cat_id")))
                done(if (added == 0) "Already a favourite market" else "Market added to favourites")
            }
            "catalog_favorite_add" -> withUser(request) { u ->
                val added = addCatalogs(u, listOf(form.int("cat_id") to form.int("cata_id")))
                done(if (added == 0) "Already a favourite catalogue" else "Catalogue added to favourites")
            }
            "batch_category_favorite_add" -> withUser(request) { u ->
                val added = addMarkets(u, batch(form).map { it.id("category_id") })
                done("Markets added to favourites: $added")
            }
            "batch_catalog_favorite_add" -> withUser(request) { u ->
                val added = addCatalogs(u, batch(form).map { it.id("category_id") to it.id("category_item_id") })
                done("Catalogues added to favourites: $added")
            }
            else -> fail(404, "Unknown endpoint $endpoint")
        }
    }

    // ---- users ----

    private fun register(form: Map<String, String>): MockResponse {
        val fullname = form.text("fullname").trim()
        val mail = form.text("mail").trim()
        val password = form.text("password")
        when {
            fullname.length < 2 -> throw BadRequest("Full name needs at least 2 characters")
            !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(mail) -> throw BadRequest("Mail address is not valid")
            password.length < 6 -> throw BadRequest("Password needs at least 6 characters")
            password != form.text("password_again") -> throw BadRequest("Passwords do not match")
            users.any { it.mail.equals(mail, ignoreCase = true) } -> throw BadRequest("This mail address is already registered")
        }
        val id = ((users.maxOfOrNull { it.id.toIntOrNull() ?: 0 } ?: 0) + 1).toString()
        val user = BackendData.User(id, fullname, mail, password, BackendData.format(LocalDateTime.now().withNano(0)))
        users += user
        return loggedIn(user)
    }

    private fun loggedIn(user: BackendData.User): MockResponse {
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = user
        return json(200, JsonObject().apply {
            addProperty("error", false)
            add("message", JsonNull.INSTANCE)
            addProperty("token", token)
            add("user_profile", data.profileJson(user))
        })
    }

    /** The user whose token comes as "Authorization: Bearer <token>", else 401. */
    private fun withUser(request: RecordedRequest, answer: (BackendData.User) -> MockResponse): MockResponse {
        val header = request.getHeader("Authorization")?.trim() ?: return fail(401, "Log in first")
        if (!header.startsWith("Bearer ", ignoreCase = true)) return fail(401, "Log in first")
        val user = tokens[header.substring(7).trim()] ?: return fail(401, "Session is not valid, log in again")
        return answer(user)
    }

    // ---- favourites ----

    /** Checks all first, then adds; returns how many were new. */
    private fun addMarkets(user: BackendData.User, marketIds: List<Int>): Int {
        marketIds.forEach { if (data.market(it) == null) throw BadRequest("Unknown market $it") }
        val favs = favMarkets.getOrPut(user.id) { LinkedHashMap() }
        return marketIds.count { id -> if (id in favs) false else { favs[id] = ++lastFavId; true } }
    }

    /** Pairs of (market id, catalogue id). */
    private fun addCatalogs(user: BackendData.User, pairs: List<Pair<Int, Int>>): Int {
        pairs.forEach { (marketId, catalogId) ->
            val c = data.catalog(catalogId) ?: throw BadRequest("Unknown catalogue $catalogId")
            if (c.marketId != marketId) throw BadRequest("Catalogue $catalogId is not of market $marketId")
        }
        val favs = favCatalogs.getOrPut(user.id) { LinkedHashMap() }
        return pairs.count { (_, id) -> if (id in favs) false else { favs[id] = ++lastFavId; true } }
    }

    /** batch_data: a JSON array text, as utils/Extensions.kt toMultiPart writes lists. */
    private fun batch(form: Map<String, String>): List<JsonObject> {
        val text = form.text("batch_data")
        return try {
            JsonParser.parseString(text).asJsonArray.map { it.asJsonObject }
        } catch (e: RuntimeException) {
            throw BadRequest("batch_data must be a JSON array of objects")
        }
    }

    private fun JsonObject.id(key: String): Int =
        get(key)?.takeUnless { it.isJsonNull }?.asString?.toIntOrNull() ?: throw BadRequest("batch_data entry without $key")

    // ---- request and answer helpers ----

    /** The form fields of a multipart body; other bodies (the empty ones of settings, categories ...) give none. */
    private fun formFields(request: RecordedRequest): Map<String, String> {
        val type = request.getHeader("Content-Type")?.toMediaTypeOrNull()
        if (type?.type != "multipart") return emptyMap()
        val boundary = type.parameter("boundary") ?: throw BadRequest("multipart body without boundary")
        val fields = LinkedHashMap<String, String>()
        MultipartReader(Buffer().apply { write(request.body.snapshot()) }, boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val name = part.headers["Content-Disposition"]?.let { NAME.find(it)?.groupValues?.get(1) }
                val value = part.body.readUtf8()
                if (name != null) fields[name] = value
            }
        }
        return fields
    }

    private fun Map<String, String>.text(name: String): String =
        this[name]?.takeIf { it.isNotBlank() } ?: throw BadRequest("Field $name is missing")

    private fun Map<String, String>.int(name: String): Int =
        text(name).trim().toIntOrNull() ?: throw BadRequest("Field $name must be a whole number")

    private fun image(name: String): MockResponse =
        if (name in images) MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png))
        else fail(404, "No image $name")

    private fun json(code: Int, body: JsonObject): MockResponse = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body))

    /** error false, message, data (JSON null when there is none). */
    private fun ok(data: JsonElement?, message: String? = null) = json(200, JsonObject().apply {
        addProperty("error", false)
        addProperty("message", message)
        add("data", data ?: JsonNull.INSTANCE)
    })

    private fun done(message: String) = json(200, JsonObject().apply {
        addProperty("error", false)
        addProperty("message", message)
    })

    /** error true with a message; 400 and 401 reach the app's parsers (its interceptor passes them on as 200). */
    private fun fail(code: Int, message: String) = json(code, JsonObject().apply {
        addProperty("error", true)
        addProperty("message", message)
        add("data", JsonNull.INSTANCE)
    })

    companion object {
        /** The JVM system property NetworkModule reads its base URL from. */
        const val URL_PROPERTY = "kampanya.backend.url"
        /** Catalogues per `catalogs` page. */
        const val PAGE_SIZE = 3
        private const val PNG = "/backend/page.png"
        private val NAME = Regex("""(?:^|;)\s*name="([^"]*)"""")
    }
}
