/*
 * The page field is a var, so callers may change it between conversions.
 */
package com.jalrolin.kampanya.data.request

data class PageRequest(var page: Int) : BaseRequest()
