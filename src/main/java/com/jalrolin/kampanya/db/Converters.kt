/*
 * Converts values Room cannot store in a column to and from forms it can store. Dates become epoch
 * milliseconds, catalog objects and lists become JSON text through Gson, and the two filter enums
 * become their string names. Each pair is an inverse: one method writes a column form and its
 * partner reads the same form back.
 */
package com.jalrolin.kampanya.db

import androidx.room.TypeConverter
import com.jalrolin.kampanya.data.app.FilterSort
import com.jalrolin.kampanya.data.app.FilterTime
import com.jalrolin.kampanya.data.app.ShoppingListItem
import com.jalrolin.kampanya.data.response.MarketData
import com.jalrolin.kampanya.data.response.catalogs.CatalogData
import com.jalrolin.kampanya.data.response.catalogs.Image
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date

class Converters {

    /**
     * This Gson is built here rather than injected, so it has neither the date format nor the
     * MarketDataTypeAdapter from AppModule. MarketData lists are therefore written and read with
     * Gson's default field mapping.
     */
    private val gson = Gson()

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        // The stored value is milliseconds since the epoch. A null column gives null rather than a
        // date.
        return value?.let { java.util.Date(it) }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun fromJsonStringToCatalog(value: String?): CatalogData? {
        if (value == null) return null
        return gson.fromJson(value, CatalogData::class.java)
    }

    @TypeConverter
    fun catalogToStringJson(catalog: CatalogData?): String? {
        if(catalog == null) return null
        return gson.toJson(catalog)
    }

    @TypeConverter
    fun fromJsonStringToImages(value: String?): List<Image>? {
        // The anonymous TypeToken keeps the generic element type that runtime erasure would lose.
        // Gson's fromJson returns null for a null string, so these list readers need no explicit
        // null check.
        val listType = object : TypeToken<List<Image?>?>() {}.type
        return gson.fromJson(value,listType)
    }

    @TypeConverter
    fun imagesToStringJson(images: List<Image>?): String? {
        if(images == null) return null
        return gson.toJson(images)
    }

    @TypeConverter
    fun fromJsonStringToShoppingListItem(value: String?): List<ShoppingListItem>? {
        val listType = object : TypeToken<List<ShoppingListItem?>?>() {}.type
        return gson.fromJson(value,listType)
    }

    @TypeConverter
    fun shoppingListItemToStringJson(items: List<ShoppingListItem>?): String? {
        if(items == null) return null
        return gson.toJson(items)
    }

    @TypeConverter
    fun fromJsonStringToMarketItem(value: String?): List<MarketData>? {
        val listType = object : TypeToken<List<MarketData?>?>() {}.type
        return gson.fromJson(value,listType)
    }

    @TypeConverter
    fun marketDataToStringJson(markets: List<MarketData>?): String? {
        if(markets == null) return null
        return gson.toJson(markets)
    }

    @TypeConverter
    fun fromJsonStringToFilterTime(value: String?): List<FilterTime>? {
        val listType = object : TypeToken<List<FilterTime?>?>() {}.type
        return gson.fromJson(value,listType)
    }

    @TypeConverter
    fun filterTimeToStringJson(filterTimes: List<FilterTime>?): String? {
        if(filterTimes == null) return null
        return gson.toJson(filterTimes)
    }

    @TypeConverter
    fun fromStringToFilterTimeEnum(value: String?): FilterTime? {
        if(value == null) return null
        // valueOf throws IllegalArgumentException for a stored name with no matching constant, for
        // example after a constant is renamed while old rows remain.
        return FilterTime.valueOf(value)
    }

    @TypeConverter
    fun filterTimeToString(value: FilterTime?): String? {
        // The value read back through valueOf round-trips only while toString returns the
        // constant's name.
        return value?.toString()
    }

    @TypeConverter
    fun fromStringToFilterSortEnum(value: String?): FilterSort? {
        if(value == null) return null
        return FilterSort.valueOf(value)
    }

    @TypeConverter
    fun filterSortToString(value: FilterSort?): String? {
        return value?.toString()
    }
}
