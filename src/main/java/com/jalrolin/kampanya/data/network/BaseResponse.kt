/*
 * Sealed set of response states: success, failure with an optional message, a message-less failure
 * subtype, and loading with a show flag.
 */
package com.jalrolin.kampanya.data.network

import java.io.Serializable

sealed class BaseResponse(
    val error: Boolean? = false,
    val message: String? = null,
    val request_time: Int? = null,
    val type: String? = null
): Serializable {

    open class BaseResponseSuccess : BaseResponse()
    /**
     * The messages argument fills the inherited message field.
     */
    open class BaseResponseFail(messages: String? = null): BaseResponse(message = messages)
    /**
     * A BaseResponseFail whose message is always null.
     */
    class BaseResponseFailClear: BaseResponseFail()
    class BaseResponseLoading(val showLoading: Boolean) : BaseResponse()

}
