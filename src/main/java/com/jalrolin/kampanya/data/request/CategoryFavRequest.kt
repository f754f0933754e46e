/*
 * Carries one cat_id, which BaseRequest converts into a sorted map.
 */
package com.jalrolin.kampanya.data.request

data class CategoryFavRequest(val cat_id: Int) : BaseRequest()
