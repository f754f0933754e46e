/*
 * Wraps a list of category id entries so BaseRequest can convert them together.
 */
package com.jalrolin.kampanya.data.request

data class BatchCategoryRequest(val batch_data: List<BatchCategoryData>) : BaseRequest()
