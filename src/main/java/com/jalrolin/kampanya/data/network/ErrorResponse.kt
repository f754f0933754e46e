/*
 * Error body listing error strings, carried by ResultWrapper.GenericError.
 */
package com.jalrolin.kampanya.data.network

data class ErrorResponse(
    val errors: List<String>
)
