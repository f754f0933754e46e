package com.jalrolin.kampanya.data.app

import com.jalrolin.kampanya.data.response.catalogs.CatalogData
import java.io.Serializable

/**
 * Java serialization fails at runtime unless CatalogData is Serializable too.
 */
data class ViewedCatalogData(var id: Int = 0, var catalogData: CatalogData, val catalogId: String): Serializable
