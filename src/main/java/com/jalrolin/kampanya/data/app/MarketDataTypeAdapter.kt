/*
 * Turns a JSON object into MarketData for Gson and returns null for any element that is not an
 * object. The id, created_at and updated_at keys are read as strings, and both timestamps are
 * parsed with one shared pattern. The deleted key keeps JSON null as Kotlin null, and user_id is
 * read from the "userId" key.
 */
package com.jalrolin.kampanya.data.app

import com.jalrolin.kampanya.data.response.MarketData
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MarketDataTypeAdapter : JsonDeserializer<MarketData> {
    /**
     * SimpleDateFormat holds mutable parsing state, so every deserialize call on one adapter
     * instance shares this single formatter.
     */
    private val df: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale("tr"))

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MarketData? =
        if (json.isJsonObject) {
            val jsonObject = json.asJsonObject
            val id = jsonObject.get("id")
            val createdAt = jsonObject.get("created_at")
            val updatedAt = jsonObject.get("updated_at")
            val deleted = jsonObject.get("deleted")

            // A deleted key holding JSON null gives null, and any other value is read in its
            // string form.
            val deletedValue = if(deleted.isJsonNull){
                null
            }
            else{
                deleted.asString
            }
            // An absent or JSON null image or name becomes an empty string, and the other optional
            // keys become null.
            MarketData(
                id = id.asString,
                createdAt = df.parse(createdAt.asString) ?: Date(),
                updatedAt = df.parse(updatedAt.asString) ?: Date(),
                deleted = deletedValue,
                image = jsonObject.get("image")?.takeUnless { it.isJsonNull }?.asString?:"",
                name = jsonObject.get("name")?.takeUnless { it.isJsonNull }?.asString?:"",
                cf_id = jsonObject.get("cf_id")?.takeUnless { it.isJsonNull }?.asString,
                sorting = jsonObject.get("sorting")?.takeUnless { it.isJsonNull }?.asString,
                status = jsonObject.get("status")?.takeUnless { it.isJsonNull }?.asString,
                user_id = jsonObject.get("userId")?.takeUnless { it.isJsonNull }?.asString
            )
        } else {
            // Returning null for arrays, primitives or JSON null makes Gson place null wherever a
            // MarketData was expected.
            null
        }
}
