/*
 * Carries the mail and password fields for BaseRequest to turn into request data.
 */
package com.jalrolin.kampanya.data.request

data class LoginRequest(val mail: String, val password: String) : BaseRequest()
