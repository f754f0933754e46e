package com.jalrolin.kampanya.network

import com.jalrolin.kampanya.data.network.ErrorResponse
import com.jalrolin.kampanya.data.network.ResultWrapper
import retrofit2.HttpException
import java.io.IOException
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException

/**
 * Runs a suspending call and turns its outcome into a ResultWrapper instead of letting it throw. A
 * non-null result becomes Success. A null result or an unrecognised error becomes a GenericError
 * with no code. An HttpException keeps its status code and message. UnknownHostException is
 * checked before IOException because it is a subclass of it. CancellationException is rethrown so
 * coroutine cancellation still propagates.
 */
class SafeCaller {

    suspend fun <T> safeApiCall(apiCall: suspend () -> T?): ResultWrapper<T> {
        return try {
            val response = apiCall()
            when (response) {
                null -> ResultWrapper.GenericError(null, null)
                else -> ResultWrapper.Success(response)
            }
        } catch (e: Throwable) {
            when (e) {
                is CancellationException -> throw e
                is UnknownHostException -> ResultWrapper.UnKnownHostException
                is IOException -> ResultWrapper.IOException
                is HttpException -> {
                    val errorResponse = ErrorResponse(mutableListOf(e.message()))
                    ResultWrapper.GenericError(e.code(), errorResponse)
                }
                else -> ResultWrapper.GenericError(null, null)
            }
        }
    }
}
