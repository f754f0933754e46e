/*
 * Builds the navigation action from the shopping list screen to the add screen, with noNav
 * (default true) and an optional ShoppingListData. The private constructor blocks instances of the
 * outer class, so the companion factory is the only way to create the action.
 */
package com.jalrolin.kampanya.ui.shoppingList

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalrolin.kampanya.R
import com.jalrolin.kampanya.data.app.ShoppingListData
import java.io.Serializable

class ShoppingListFragmentDirections private constructor() {
  private data class ActionShoppingListFragmentToShoppingListAddFragment(
    val noNav: Boolean = true,
    val shoppingList: ShoppingListData? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_shoppingListFragment_to_shoppingListAddFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("noNav", this.noNav)
        // The bundle format follows the type of ShoppingListData: Parcelable is checked first,
        // then Serializable. If it is neither, the list is left out of the bundle. A null list is
        // stored as a null value under the key.
        if (Parcelable::class.java.isAssignableFrom(ShoppingListData::class.java)) {
          result.putParcelable("shoppingList", this.shoppingList as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ShoppingListData::class.java)) {
          result.putSerializable("shoppingList", this.shoppingList as Serializable?)
        }
        return result
      }
  }

  companion object {
    fun actionShoppingListFragmentToShoppingListAddFragment(
      noNav: Boolean = true,
      shoppingList: ShoppingListData? = null
    ): NavDirections = ActionShoppingListFragmentToShoppingListAddFragment(noNav, shoppingList)
  }
}
