/*
 * Serves both as the Gson model for a market and as a Room row in the markets table, keyed by id;
 * name is stored in the column marketName, and isFav is a mutable flag that defaults to false.
 */
package com.jalrolin.kampanya.data.response

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

@Entity(tableName = "markets")
data class MarketData(
    @PrimaryKey val id: String,
    @SerializedName("created_at")
    val createdAt: Date,
    val deleted: String?,
    val image: String,
    @ColumnInfo(name = "marketName") val name: String,
    val sorting: String?,
    val status: String?,
    @SerializedName("updated_at")
    val updatedAt: Date,
    val cf_id: String? = null,
    val user_id: String? = null,

    var isFav: Boolean = false,
): Serializable
