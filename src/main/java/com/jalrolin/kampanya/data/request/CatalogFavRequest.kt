/*
 * Carries the two ids, cat_id and cata_id, which BaseRequest converts into a sorted map.
 */
package com.jalrolin.kampanya.data.request

data class CatalogFavRequest(val cat_id: Int, val cata_id: Int) : BaseRequest()
