/*
 * Holds the add screen's two navigation arguments: noNav, which defaults to true, and an optional
 * shoppingList to edit. It converts them to and from a Bundle or a SavedStateHandle. Each
 * direction decides at run time whether ShoppingListData is stored as Parcelable or as
 * Serializable, checking Parcelable first. The two readers fall back to the constructor defaults
 * for any key that is absent.
 */
package com.jalrolin.kampanya.ui.shoppingList

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.jalrolin.kampanya.data.app.ShoppingListData
import java.io.Serializable

data class ShoppingListAddFragmentArgs(
    val noNav: Boolean = true,
    val shoppingList: ShoppingListData? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("noNav", this.noNav)
        // If ShoppingListData is neither Parcelable nor Serializable, the shoppingList key is left
        // out, so fromBundle later reads it back as null.
        if (Parcelable::class.java.isAssignableFrom(ShoppingListData::class.java)) {
            result.putParcelable("shoppingList", this.shoppingList as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ShoppingListData::class.java)) {
            result.putSerializable("shoppingList", this.shoppingList as Serializable?)
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("noNav", this.noNav)
        // Makes the same type choice as toBundle; a null shoppingList is still stored under its
        // key and comes back as null.
        if (Parcelable::class.java
                .isAssignableFrom(ShoppingListData::class.java)
        ) {
            result.set("shoppingList", this.shoppingList as Parcelable?)
        } else if (Serializable::class.java
                .isAssignableFrom(ShoppingListData::class.java)
        ) {
            result.set("shoppingList", this.shoppingList as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShoppingListAddFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal the app's own ShoppingListData
            // class, not only framework types.
            bundle.classLoader = ShoppingListAddFragmentArgs::class.java.classLoader
            val __noNav: Boolean
            // An absent key keeps true, the same default the constructor uses.
            if (bundle.containsKey("noNav")) {
                __noNav = bundle.getBoolean("noNav")
            } else {
                __noNav = true
            }
            var __shoppingList: ShoppingListData?
            if (bundle.containsKey("shoppingList")) {
                // toBundle silently drops an unsupported type, but reading a key that is present
                // for such a type throws here.
                if (Parcelable::class.java.isAssignableFrom(ShoppingListData::class.java) ||Serializable::class.java.isAssignableFrom(ShoppingListData::class.java)) {
                    // The cast fails at run time if the stored object is not a ShoppingListData.
                    __shoppingList = bundle.get("shoppingList") as ShoppingListData?
                } else {
                    throw UnsupportedOperationException(ShoppingListData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __shoppingList = null
            }
            return ShoppingListAddFragmentArgs(__noNav, __shoppingList)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ShoppingListAddFragmentArgs {
            val __noNav: Boolean?
            if (savedStateHandle.contains("noNav")) {
                __noNav = savedStateHandle.get<Boolean>("noNav")
                // noNav is a non-null Boolean, so a key that is present with a null value is
                // rejected; a missing key still defaults to true.
                if (__noNav == null) {
                    throw IllegalArgumentException("Argument \"noNav\" of type boolean does not support null values")
                }
            } else {
                __noNav = true
            }
            var __shoppingList: ShoppingListData?
            if (savedStateHandle.contains("shoppingList")) {
                if (Parcelable::class.java.isAssignableFrom(ShoppingListData::class.java) ||Serializable::class.java.isAssignableFrom(ShoppingListData::class.java)) {
                    __shoppingList = savedStateHandle.get<ShoppingListData?>("shoppingList")
                } else {
                    throw UnsupportedOperationException(ShoppingListData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __shoppingList = null
            }
            return ShoppingListAddFragmentArgs(__noNav, __shoppingList)
        }
    }
}
