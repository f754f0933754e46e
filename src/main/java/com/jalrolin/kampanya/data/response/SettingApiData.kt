/*
 * Holds one settings record: ad identifiers, an integer ad show count, splash text and link, and
 * version and force-update values as strings.
 */
package com.jalrolin.kampanya.data.response

data class SettingApiData (
    val admob_appid: String,
    val admob_bannerid: String,
    val admob_interid: String,
    val admob_show_in_count: Int,
    val created_at: String,
    val force_update: String,
    val id: String,
    val splash_link: String,
    val splash_message: String,
    val status: String,
    val updated_at: String,
    val version_number: String
)
