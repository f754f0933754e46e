/*
 * Holds a single category id as one entry in a batch category request.
 */
package com.jalrolin.kampanya.data.request

data class BatchCategoryData(val category_id: Int)
