/*
 * Receives the catalog a user tapped in a catalog list.
 */
package com.jalrolin.kampanya.ui.catologs

import com.jalrolin.kampanya.data.response.catalogs.CatalogData

interface CatalogListener {
    fun onCatalogClicked(item: CatalogData)
}
