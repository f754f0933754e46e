/*
 * Wraps a list of category-item pairs, which BaseRequest converts into request data.
 */
package com.jalrolin.kampanya.data.request

data class BatchCatalogRequest(val batch_data: List<BatchCatalogData>) : BaseRequest()
