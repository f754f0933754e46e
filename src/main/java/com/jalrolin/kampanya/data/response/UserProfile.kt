/*
 * Models a user record for Gson, where SerializedName maps snake_case keys to camelCase properties
 * and both timestamps are read as Date.
 */
package com.jalrolin.kampanya.data.response

import com.google.gson.annotations.SerializedName
import java.util.Date

data class UserProfile(
    @SerializedName("created_at")
    val createdAt: Date,
    val deleted: String?,
    val fullname: String,
    val hash: String,
    val id: String,
    val mail: String,
    @SerializedName("renew_key")
    val renewKey: String?,
    @SerializedName("role_id")
    val roleId: String,
    val status: String,
    @SerializedName("updated_at")
    val updatedAt: Date,
    @SerializedName("validate_code")
    val validateCode: String?
)
