/*
 * Adds a removal callback, called only from remove-button rows.
 */
package com.jalrolin.kampanya.ui.catologs

import com.jalrolin.kampanya.data.response.catalogs.CatalogData

interface CatalogListenerWithDelete : CatalogListener {
    fun onDeleteCatalogClicked(item: CatalogData)
}
