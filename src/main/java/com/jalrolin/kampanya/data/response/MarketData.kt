package com.jalrolin.kampanya.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * Serializable so it can travel in an Intent or Bundle; isFav is a mutable local flag, default
 * false.
 */
data class MarketData(
    val id: String,
    @SerializedName("created_at")
    val createdAt: Date,
    val deleted: String?,
    val image: String,
    val name: String,
    val sorting: String?,
    val status: String?,
    @SerializedName("updated_at")
    val updatedAt: Date,
    val cf_id: String? = null,
    val user_id: String? = null,

    var isFav: Boolean = false,
): Serializable
