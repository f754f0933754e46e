/*
 * Holds one boolean argument, noNav, defaulting to true, and converts it to and from a Bundle or a
 * SavedStateHandle under the key "noNav". A missing key in either source yields true.
 */
package com.jalrolin.kampanya.ui.shoppingList

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ShoppingListFragmentArgs(
  val noNav: Boolean = true
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("noNav", this.noNav)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("noNav", this.noNav)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ShoppingListFragmentArgs {
      // Sets the bundle's class loader before any value is read from it.
      bundle.classLoader = ShoppingListFragmentArgs::class.java.classLoader
      val __noNav : Boolean
      if (bundle.containsKey("noNav")) {
        __noNav = bundle.getBoolean("noNav")
      } else {
        __noNav = true
      }
      return ShoppingListFragmentArgs(__noNav)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ShoppingListFragmentArgs {
      val __noNav : Boolean?
      if (savedStateHandle.contains("noNav")) {
        __noNav = savedStateHandle["noNav"]
        // A key that is present but holds null is rejected, because the field cannot be null.
        if (__noNav == null) {
          throw IllegalArgumentException("Argument \"noNav\" of type boolean does not support null values")
        }
      } else {
        __noNav = true
      }
      return ShoppingListFragmentArgs(__noNav)
    }
  }
}
