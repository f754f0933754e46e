/*
 * Turns the properties of any subclass into a key-sorted map through Jackson. The map is then
 * either passed to toMultiPart as a request body or returned directly as query parameters.
 */
package com.jalrolin.kampanya.data.request

import com.jalrolin.kampanya.utils.toMultiPart
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import okhttp3.RequestBody
import java.io.Serializable
import java.util.TreeMap

abstract class BaseRequest : Serializable {
    fun createRequestBody(): RequestBody {
        val mapper = ObjectMapper()
        mapper.configure(MapperFeature.SORT_PROPERTIES_ALPHABETICALLY, true)
        // The TreeMap keeps its keys sorted, so entries follow the alphabetical property names.
        val map = mapper.convertValue(this, TreeMap::class.java) as TreeMap<String, Any>
        return map.toMultiPart()
    }

    fun createQueryMap(): TreeMap<*, *> {
        val mapper = ObjectMapper()
        mapper.configure(MapperFeature.SORT_PROPERTIES_ALPHABETICALLY, true)
        return mapper.convertValue(this, TreeMap::class.java)
    }
}
