/*
 * Holds the two boolean navigation arguments of the filter screen and moves them to and from a
 * Bundle or a SavedStateHandle under the keys marketFilter and noNav. Both default to true when a
 * key is absent, so an empty Bundle yields the market filter.
 */
package com.jalrolin.kampanya.ui.filter

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FilterFragmentArgs(
  val marketFilter: Boolean = true,
  val noNav: Boolean = true
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("marketFilter", this.marketFilter)
    result.putBoolean("noNav", this.noNav)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("marketFilter", this.marketFilter)
    result.set("noNav", this.noNav)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FilterFragmentArgs {
      // Sets the class loader before any read, since the Bundle may need it to unparcel its
      // contents.
      bundle.classLoader = FilterFragmentArgs::class.java.classLoader
      val __marketFilter : Boolean
      // getBoolean alone would return false for a missing key, so the key is checked first to keep
      // the true default.
      if (bundle.containsKey("marketFilter")) {
        __marketFilter = bundle.getBoolean("marketFilter")
      } else {
        __marketFilter = true
      }
      val __noNav : Boolean
      if (bundle.containsKey("noNav")) {
        __noNav = bundle.getBoolean("noNav")
      } else {
        __noNav = true
      }
      return FilterFragmentArgs(__marketFilter, __noNav)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FilterFragmentArgs {
      val __marketFilter : Boolean?
      if (savedStateHandle.contains("marketFilter")) {
        __marketFilter = savedStateHandle["marketFilter"]
        // A key stored with a null value is rejected rather than replaced by the default.
        if (__marketFilter == null) {
          throw IllegalArgumentException("Argument \"marketFilter\" of type boolean does not support null values")
        }
      } else {
        __marketFilter = true
      }
      val __noNav : Boolean?
      if (savedStateHandle.contains("noNav")) {
        __noNav = savedStateHandle["noNav"]
        if (__noNav == null) {
          throw IllegalArgumentException("Argument \"noNav\" of type boolean does not support null values")
        }
      } else {
        __noNav = true
      }
      return FilterFragmentArgs(__marketFilter, __noNav)
    }
  }
}
