package com.jalrolin.kampanya.data.request

/**
 * Carries fullname, mail and the password, typed twice, as request fields.
 */
data class RegisterRequest(val fullname: String, val mail: String, val password: String, val password_again: String) :
    BaseRequest()
