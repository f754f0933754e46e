/*
 * Exception with no message or fields, used as a signal without payload.
 */
package com.jalrolin.kampanya.data.network

class ResultWrapperEmptyThrowable: Exception()
