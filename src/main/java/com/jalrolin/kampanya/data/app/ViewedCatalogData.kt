/*
 * Room entity for the "viewedCatalogs" table, pairing a viewed catalog's data with its catalog id.
 */
package com.jalrolin.kampanya.data.app

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.jalrolin.kampanya.data.response.catalogs.CatalogData
import java.io.Serializable

/**
 * Leaving id at 0 lets Room assign the key on insert.
 */
@Entity(tableName = "viewedCatalogs")
data class ViewedCatalogData(@PrimaryKey(autoGenerate = true) var id: Int = 0, var catalogData: CatalogData, val catalogId: String): Serializable
