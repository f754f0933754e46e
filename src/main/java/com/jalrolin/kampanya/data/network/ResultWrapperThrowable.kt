/*
 * Exception carrying a nullable ResultWrapper<BaseResponse> and an end-of-list flag that defaults
 * to false.
 */
package com.jalrolin.kampanya.data.network

data class ResultWrapperThrowable(val resultWrapper: ResultWrapper<BaseResponse>?, val endOfList: Boolean = false): Exception()
