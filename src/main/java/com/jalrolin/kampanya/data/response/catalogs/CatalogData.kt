/*
 * Describes one catalog, parsed from API JSON by Gson and stored by Room as a row of the favorites
 * table keyed by id; SerializedName maps the snake_case keys onto camelCase properties.
 */
package com.jalrolin.kampanya.data.response.catalogs

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * The trailing var fields hold state that can change after parsing, such as the favorite and
 * viewed flags, the favorite date and cover display.
 */
@Entity(tableName = "favorites")
data class CatalogData(
    @PrimaryKey val id: String,
    val caption: String,
    @SerializedName("category_id")
    val categoryId: String,
    @SerializedName("category_name")
    val categoryName: String,
    @SerializedName("category_image")
    val categoryImage: String,
    @SerializedName("created_at")
    val createdAt: Date,
    val deleted: String?,
    val images: List<Image>?,
    val sorting: String,
    @SerializedName("start_date")
    val startDate: Date,
    @SerializedName("end_date")
    val endDate: Date,
    val status: String,
    @SerializedName("updated_at")
    val updatedAt: Date?,

    val cif_id: String?,
    val user_id: String?,

    var favDate: Date?,
    var isFav: Boolean? = false,
    var isViewed: Boolean? = false,

    var showCover: Boolean? = true,
    var descriptionText: String?,
    var descriptionTextColor: Int?,
) : Serializable
