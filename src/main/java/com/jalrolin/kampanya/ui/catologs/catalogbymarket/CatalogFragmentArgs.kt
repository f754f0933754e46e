/*
 * Holds the two arguments this screen needs, a market id and a title, and converts them to and
 * from a Bundle or a SavedStateHandle. All four conversions use the same keys, "marketId" and
 * "title". Both readers throw IllegalArgumentException when a key is absent or the title is null,
 * so a built instance always has both values.
 */
package com.jalrolin.kampanya.ui.catologs.catalogbymarket

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CatalogFragmentArgs(
  val marketId: Int,
  val title: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // These keys must match the ones fromBundle reads, or it throws on a missing argument.
    result.putInt("marketId", this.marketId)
    result.putString("title", this.title)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("marketId", this.marketId)
    result.set("title", this.title)
    return result
  }

  companion object {
    @JvmStatic
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun fromBundle(bundle: Bundle): CatalogFragmentArgs {
      // Sets the class loader on the bundle before it is read.
      bundle.setClassLoader(CatalogFragmentArgs::class.java.classLoader)
      val __marketId : Int
      // The presence check is needed because getInt returns 0 for an absent key, which would pass
      // silently as market 0.
      if (bundle.containsKey("marketId")) {
        __marketId = bundle.getInt("marketId")
      } else {
        throw IllegalArgumentException("Required argument \"marketId\" is missing and does not have an android:defaultValue")
      }
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      return CatalogFragmentArgs(__marketId, __title)
    }

    @JvmStatic
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CatalogFragmentArgs {
      // Nullable because the handle lookup yields null both for a stored null and for a value of
      // another type.
      val __marketId : Int?
      if (savedStateHandle.contains("marketId")) {
        __marketId = savedStateHandle["marketId"]
        if (__marketId == null) {
          throw IllegalArgumentException("Argument \"marketId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"marketId\" is missing and does not have an android:defaultValue")
      }
      val __title : String?
      if (savedStateHandle.contains("title")) {
        __title = savedStateHandle["title"]
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      return CatalogFragmentArgs(__marketId, __title)
    }
  }
}
