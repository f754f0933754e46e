/*
 * Holds one category id and item id pair for a batch catalog request.
 */
package com.jalrolin.kampanya.data.request

data class BatchCatalogData(val category_id: Int, val category_item_id: Int)
