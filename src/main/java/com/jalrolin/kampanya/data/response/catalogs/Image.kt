/*
 * Holds one catalog image with its sorting value as text, and is Serializable so it can travel
 * inside CatalogData.
 */
package com.jalrolin.kampanya.data.response.catalogs

import java.io.Serializable

data class Image(
    val image: String,
    val sorting: String
) : Serializable
