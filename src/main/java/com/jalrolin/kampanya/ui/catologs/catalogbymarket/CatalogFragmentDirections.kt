/*
 * Describes the single navigation move from the market's catalog list to a catalog detail screen.
 * The public factory wraps its arguments in a private data class that exposes only the action id
 * and an argument Bundle, so callers see it as NavDirections. The Bundle is built each time
 * arguments is read.
 */
package com.jalrolin.kampanya.ui.catologs.catalogbymarket

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalrolin.kampanya.R
import com.jalrolin.kampanya.data.response.catalogs.CatalogData
import java.io.Serializable

class CatalogFragmentDirections private constructor() {
  private data class ActionCatalogFragmentToCatalogDetailFragment(
    val catalog: CatalogData,
    val title: String,
    val subtitle: String,
    val noNav: Boolean = true,
    val titleGravity: Int = 0
  ) : NavDirections {
    override val actionId: Int = R.id.action_catalogFragment_to_catalogDetailFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Parcelable is tried before Serializable. A CatalogData with neither makes this getter
        // throw when navigation reads the arguments, not when the directions object is created.
        if (Parcelable::class.java.isAssignableFrom(CatalogData::class.java)) {
          result.putParcelable("catalog", this.catalog as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CatalogData::class.java)) {
          result.putSerializable("catalog", this.catalog as Serializable)
        } else {
          throw UnsupportedOperationException(CatalogData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("title", this.title)
        result.putString("subtitle", this.subtitle)
        result.putBoolean("noNav", this.noNav)
        result.putInt("titleGravity", this.titleGravity)
        return result
      }
  }

  companion object {
    /**
     * Returns the interface type so the data class stays private to this file.
     */
    fun actionCatalogFragmentToCatalogDetailFragment(
      catalog: CatalogData,
      title: String,
      subtitle: String,
      noNav: Boolean = true,
      titleGravity: Int = 0
    ): NavDirections = ActionCatalogFragmentToCatalogDetailFragment(catalog, title, subtitle, noNav, titleGravity)
  }
}
