package com.jalrolin.kampanya.data.request

/**
 * Carries only a mail field, which BaseRequest converts into a map.
 */
data class RenewPasswordRequest(val mail: String) : BaseRequest()
