package com.jalrolin.kampanya.data.request

/**
 * Sent as a single id field.
 */
data class IDRequest(val id: Int) : BaseRequest()
