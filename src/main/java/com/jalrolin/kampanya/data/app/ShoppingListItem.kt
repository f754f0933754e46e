/*
 * One shopping list line: product, a Double count and an isUnit flag.
 */
package com.jalrolin.kampanya.data.app

import java.io.Serializable

data class ShoppingListItem(
    val product:String,
    val productCount:Double,
    val isUnit:Boolean
):Serializable
