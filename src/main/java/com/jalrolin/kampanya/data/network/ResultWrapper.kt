/*
 * Sealed call outcome: a success value or one of three error cases.
 */
package com.jalrolin.kampanya.data.network

sealed class ResultWrapper<out T> {

    data class Success<out T>(val value: T) : ResultWrapper<T>()
    data class GenericError(
        val code: Int? = null,
        val error: ErrorResponse? = null
    ) : ResultWrapper<Nothing>()

    /**
     * These are result objects, not throwables; Nothing lets them stand for any ResultWrapper<T>.
     */
    object UnKnownHostException : ResultWrapper<Nothing>()
    object IOException : ResultWrapper<Nothing>()
}
