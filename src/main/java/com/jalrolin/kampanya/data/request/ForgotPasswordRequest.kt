/*
 * Carries renew_key along with the new password, typed twice, as request fields.
 */
package com.jalrolin.kampanya.data.request

data class ForgotPasswordRequest(val renew_key: String, val password: String, val password_again: String) : BaseRequest()
