package com.jalrolin.kampanya.data.request

/**
 * Carries a new password typed twice, and BaseRequest sends both fields as given.
 */
data class UpdatePasswordRequest(val password: String, val password_again: String) : BaseRequest()
