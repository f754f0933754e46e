/*
 * Carries this screen's navigation arguments, a required catalog and a noNav flag that defaults to
 * true, and converts them to and from a Bundle or a SavedStateHandle under the keys "catalog" and
 * "noNav". The writers and the readers share the same keys and the same rule for the catalog. It
 * is stored as Parcelable if CatalogData implements Parcelable, otherwise as Serializable, and any
 * other type throws UnsupportedOperationException at runtime. Both readers reject a missing or
 * null catalog with IllegalArgumentException.
 */
package com.jalrolin.kampanya.ui.reminder

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.jalrolin.kampanya.data.response.catalogs.CatalogData
import java.io.Serializable

data class AddReminderFragmentArgs(
  val catalog: CatalogData,
  val noNav: Boolean = true
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("noNav", this.noNav)
    // Checked by reflection at call time, and Parcelable takes precedence when CatalogData
    // implements both interfaces.
    if (Parcelable::class.java.isAssignableFrom(CatalogData::class.java)) {
      result.putParcelable("catalog", this.catalog as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CatalogData::class.java)) {
      result.putSerializable("catalog", this.catalog as Serializable)
    } else {
      throw UnsupportedOperationException(CatalogData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["noNav"] = this.noNav
    if (Parcelable::class.java.isAssignableFrom(CatalogData::class.java)) {
      result["catalog"] = this.catalog as Parcelable
    } else if (Serializable::class.java.isAssignableFrom(CatalogData::class.java)) {
      result["catalog"] = this.catalog as Serializable
    } else {
      throw UnsupportedOperationException(CatalogData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddReminderFragmentArgs {
      // Sets the class loader used to unmarshal a Parcelable catalog to the one that loaded this
      // class.
      bundle.setClassLoader(AddReminderFragmentArgs::class.java.classLoader)
      val __noNav : Boolean
      // An absent key falls back to true, which matches the constructor default.
      if (bundle.containsKey("noNav")) {
        __noNav = bundle.getBoolean("noNav")
      } else {
        __noNav = true
      }
      if (!bundle.containsKey("catalog")) {
        throw IllegalArgumentException("Required argument \"catalog\" is missing and does not have an android:defaultValue")
      }
      val __catalog : CatalogData?
      if (Parcelable::class.java.isAssignableFrom(CatalogData::class.java) ||
          Serializable::class.java.isAssignableFrom(CatalogData::class.java)) {
        // A stored value of another type fails this cast with ClassCastException. A stored null
        // passes the cast and is rejected by the check below.
        __catalog = bundle.get("catalog") as CatalogData?
      } else {
        throw UnsupportedOperationException(CatalogData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (__catalog == null) {
        throw IllegalArgumentException("Argument \"catalog\" is marked as non-null but was passed a null value.")
      }
      return AddReminderFragmentArgs(__catalog, __noNav)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddReminderFragmentArgs {
      val __noNav : Boolean?
      if (savedStateHandle.contains("noNav")) {
        __noNav = savedStateHandle["noNav"]
        // Unlike fromBundle, a key that is present but holds null is an error here rather than
        // falling back to the default.
        if (__noNav == null) {
          throw IllegalArgumentException("Argument \"noNav\" of type boolean does not support null values")
        }
      } else {
        __noNav = true
      }
      if (!savedStateHandle.contains("catalog")) {
        throw IllegalArgumentException("Required argument \"catalog\" is missing and does not have an android:defaultValue")
      }
      val __catalog : CatalogData?
      if (Parcelable::class.java.isAssignableFrom(CatalogData::class.java) ||
          Serializable::class.java.isAssignableFrom(CatalogData::class.java)) {
        __catalog = savedStateHandle["catalog"]
      } else {
        throw UnsupportedOperationException(CatalogData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (__catalog == null) {
        throw IllegalArgumentException("Argument \"catalog\" is marked as non-null but was passed a null value")
      }
      return AddReminderFragmentArgs(__catalog, __noNav)
    }
  }
}
