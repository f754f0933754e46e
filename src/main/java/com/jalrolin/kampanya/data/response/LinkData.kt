/*
 * Describes one link entry parsed by Gson; createdAt is read as a Date, while updatedAt stays a
 * raw String.
 */
package com.jalrolin.kampanya.data.response

import com.google.gson.annotations.SerializedName
import java.util.Date

data class LinkData(
    val caption: String,
    @SerializedName("category_item_id")
    val categoryItemId: String,
    @SerializedName("created_at")
    val createdAt: Date,
    val deleted: String?,
    val id: String,
    val link: String,
    val status: String,
    @SerializedName("updated_at")
    val updatedAt: String
)
