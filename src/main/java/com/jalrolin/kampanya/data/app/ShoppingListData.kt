package com.jalrolin.kampanya.data.app

import java.io.Serializable

/**
 * Java serialization requires the concrete list and its items to be Serializable.
 */
data class ShoppingListData(
    var id:Int = 0,
    val listTitle:String,
    val list:List<ShoppingListItem>
):Serializable
