// Backend replacement: stands in for the app's catalogue backend (https://catalog-backend.example/api/).
// This file reads the replacement's data, backend-data.json beside it (on the class path as
// /backend/backend-data.json), and turns it into the JSON shapes the app's data/response classes read.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.security.MessageDigest
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class BackendData(
    val settings: JsonObject,
    val users: List<User>,
    val markets: List<Market>,
    val catalogs: List<Catalog>,
) {
    class User(val id: String, val fullname: String, val mail: String, val password: String, val createdAt: String)
    class Market(val id: Int, val name: String, val createdAt: String)
    class Link(val caption: String, val url: String)

    /** Dates are days relative to the day the replacement runs. */
    class Catalog(
        val id: Int, val marketId: Int, val caption: String,
        val createdDays: Long, val startDays: Long, val endDays: Long,
        val pages: Int, val link: Link?,
    )

    fun market(id: Int): Market? = markets.firstOrNull { it.id == id }
    fun catalog(id: Int): Catalog? = catalogs.firstOrNull { it.id == id }

    /** Newest first by created_at; equal created_at keeps the file order. */
    fun catalogsNewestFirst(): List<Catalog> = catalogs.sortedByDescending { it.createdDays }

    /** File names served under <base>images/. */
    fun imageNames(): Set<String> =
        markets.map { marketImage(it) }.toSet() + catalogs.flatMap { c -> (1..c.pages).map { catalogImage(c, it) } }

    // ---- JSON as data/response/* read it (dates yyyy-MM-dd HH:mm:ss; "deleted" always present) ----

    fun marketJson(m: Market, base: String, favId: Int? = null, userId: String? = null) = JsonObject().apply {
        // "deleted" and, outside the user's favourites, "cf_id" are JSON nulls
        addProperty("id", m.id.toString())
        addProperty("name", m.name)
        addProperty("image", base + "images/" + marketImage(m))
        addProperty("sorting", (markets.indexOf(m) + 1).toString())
        addProperty("status", "1")
        addProperty("created_at", m.createdAt)
        addProperty("updated_at", m.createdAt)
        add("deleted", JsonNull.INSTANCE)
        addProperty("cf_id", favId?.toString())
        if (favId != null) {
            addProperty("user_id", userId)
            addProperty("userId", userId) // the key MarketDataTypeAdapter reads the user id from
        }
    }

    fun catalogJson(c: Catalog, base: String, favId: Int? = null, userId: String? = null) = JsonObject().apply {
        val m = market(c.marketId)!!
        val today = LocalDate.now()
        val created = format(today.plusDays(c.createdDays).atStartOfDay())
        addProperty("id", c.id.toString())
        addProperty("caption", c.caption)
        addProperty("category_id", m.id.toString())
        addProperty("category_name", m.name)
        addProperty("category_image", base + "images/" + marketImage(m))
        addProperty("created_at", created)
        addProperty("updated_at", created)
        add("deleted", JsonNull.INSTANCE)
        add("images", JsonArray().apply {
            for (n in 1..c.pages) add(JsonObject().apply {
                addProperty("image", base + "images/" + catalogImage(c, n))
                addProperty("sorting", n.toString())
            })
        })
        addProperty("sorting", (catalogs.indexOf(c) + 1).toString())
        addProperty("start_date", format(dayTime(today, c.startDays, startOfToday = true)))
        addProperty("end_date", format(dayTime(today, c.endDays, startOfToday = false)))
        addProperty("status", "1")
        if (favId != null) { addProperty("cif_id", favId.toString()); addProperty("user_id", userId) }
    }

    fun linkJson(c: Catalog): JsonObject? = c.link?.let { link ->
        JsonObject().apply {
            val created = format(LocalDate.now().plusDays(c.createdDays).atStartOfDay())
            addProperty("id", c.id.toString())
            addProperty("category_item_id", c.id.toString())
            addProperty("caption", link.caption)
            addProperty("link", link.url)
            addProperty("status", "1")
            addProperty("created_at", created)
            addProperty("updated_at", created)
            add("deleted", JsonNull.INSTANCE)
        }
    }

    fun profileJson(u: User) = JsonObject().apply {
        addProperty("id", u.id)
        addProperty("fullname", u.fullname)
        addProperty("mail", u.mail)
        addProperty("hash", MessageDigest.getInstance("SHA-256").digest(u.mail.lowercase().toByteArray())
            .joinToString("") { "%02x".format(it) })
        addProperty("role_id", "2")
        addProperty("status", "1")
        addProperty("created_at", u.createdAt)
        addProperty("updated_at", u.createdAt)
        add("deleted", JsonNull.INSTANCE)
        add("renew_key", JsonNull.INSTANCE)
        add("validate_code", JsonNull.INSTANCE)
    }

    companion object {
        const val RESOURCE = "/backend/backend-data.json"
        val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ROOT)

        fun format(t: LocalDateTime): String = t.format(DATE)

        /**
         * The day [days] after [today], at 00:00:00 when it lies before today and 23:59:59 when after it;
         * today itself at 00:00:00 for a start, 23:59:59 for an end. Whole-day counts from now then come
         * out the same whether they compare calendar days or truncate milliseconds.
         */
        fun dayTime(today: LocalDate, days: Long, startOfToday: Boolean): LocalDateTime {
            val day = today.plusDays(days)
            return if (days < 0 || (days == 0L && startOfToday)) day.atStartOfDay() else day.atTime(23, 59, 59)
        }
        fun marketImage(m: Market) = "market-${m.id}.png"
        fun catalogImage(c: Catalog, page: Int) = "catalog-${c.id}-$page.png"

        fun load(): BackendData = parse(
            BackendData::class.java.getResourceAsStream(RESOURCE)?.reader(Charsets.UTF_8)?.use { it.readText() }
                ?: error("$RESOURCE is not on the class path")
        )

        fun parse(text: String): BackendData {
            val root = JsonParser.parseString(text).asJsonObject
            fun JsonObject.s(key: String): String = get(key)?.takeUnless { it.isJsonNull }?.asString ?: error("backend data: $key missing in $this")
            val users = root.getAsJsonArray("users").map { it.asJsonObject }
                .map { User(it.s("id"), it.s("fullname"), it.s("mail"), it.s("password"), it.s("created_at")) }
            val markets = root.getAsJsonArray("markets").map { it.asJsonObject }
                .map { Market(it.s("id").toInt(), it.s("name"), it.s("created_at")) }
            val catalogs = root.getAsJsonArray("catalogs").map { it.asJsonObject }.map { o ->
                val link = o.get("link")?.takeUnless { it.isJsonNull }?.asJsonObject?.let { Link(it.s("caption"), it.s("url")) }
                Catalog(o.s("id").toInt(), o.s("market_id").toInt(), o.s("caption"), o.s("created_days").toLong(),
                    o.s("start_days").toLong(), o.s("end_days").toLong(), o.s("pages").toInt(), link)
            }
            catalogs.forEach { c ->
                require(markets.any { it.id == c.marketId }) { "backend data: catalogue ${c.id} names unknown market ${c.marketId}" }
                require(c.pages in 1..4) { "backend data: catalogue ${c.id} needs 1-4 pages" }
            }
            return BackendData(root.getAsJsonObject("settings"), users, markets, catalogs)
        }
    }
}
