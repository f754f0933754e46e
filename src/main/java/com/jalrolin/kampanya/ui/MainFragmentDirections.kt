/*
 * Builds navigation requests for the AndroidX Navigation component. Each companion factory wraps
 * its arguments in a private NavDirections data class. That class's actionId names a
 * navigation-graph action, and its arguments getter packs the fields into a Bundle under fixed
 * string keys. Callers only ever hold the NavDirections interface, so they hand the result to a
 * NavController without seeing the concrete class. The keys written here are the names the
 * destination reads its arguments back by.
 */
package com.jalrolin.kampanya.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalrolin.kampanya.R
import com.jalrolin.kampanya.data.response.catalogs.CatalogData
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; all use goes through the
 * companion factories.
 */
public class MainFragmentDirections private constructor() {
  private data class ActionMarketsFragmentToCatalogFragment(
    public val marketId: Int,
    public val title: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_marketsFragment_to_catalogFragment

    /**
     * The getter builds a new Bundle on every access, so editing a returned Bundle does not change
     * the directions object or later reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("marketId", this.marketId)
        result.putString("title", this.title)
        return result
      }
  }

  private data class ActionLastAddedFragmentToCatalogDetailFragment(
    public val catalog: CatalogData,
    public val title: String,
    public val subtitle: String,
    public val noNav: Boolean = true,
    public val titleGravity: Int = 0,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_lastAddedFragment_to_catalogDetailFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The choice depends only on the declared class of CatalogData, not on the instance.
        // Parcelable wins if both interfaces apply, and Serializable is the fallback. If neither
        // applies, construction still succeeds and the UnsupportedOperationException surfaces only
        // when arguments is read.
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
        // Defaulted values are always written. For example, with noNav and titleGravity omitted,
        // the Bundle still holds noNav=true and titleGravity=0.
        result.putBoolean("noNav", this.noNav)
        result.putInt("titleGravity", this.titleGravity)
        return result
      }
  }

  /**
   * This Bundle matches the one from the markets filter action key for key, so only actionId tells
   * the two routes apart.
   */
  private data class ActionLastAddedFragmentToFilterFragment(
    public val marketFilter: Boolean = true,
    public val noNav: Boolean = true,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_lastAddedFragment_to_filterFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("marketFilter", this.marketFilter)
        result.putBoolean("noNav", this.noNav)
        return result
      }
  }

  private data class ActionMarketsFragmentToFilterFragment(
    public val marketFilter: Boolean = true,
    public val noNav: Boolean = true,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_marketsFragment_to_filterFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("marketFilter", this.marketFilter)
        result.putBoolean("noNav", this.noNav)
        return result
      }
  }

  /**
   * This class has the same fields, defaults and Bundle layout as the last-added detail action;
   * only actionId differs.
   */
  private data class ActionFavoritesFragmentToCatalogDetailFragment(
    public val catalog: CatalogData,
    public val title: String,
    public val subtitle: String,
    public val noNav: Boolean = true,
    public val titleGravity: Int = 0,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_favoritesFragment_to_catalogDetailFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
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

  /**
   * The factories return NavDirections, which keeps the data classes private. Their default values
   * repeat the ones on the matching data classes.
   */
  public companion object {
    public fun actionMarketsFragmentToCatalogFragment(marketId: Int, title: String): NavDirections =
        ActionMarketsFragmentToCatalogFragment(marketId, title)

    public fun actionLastAddedFragmentToCatalogDetailFragment(
      catalog: CatalogData,
      title: String,
      subtitle: String,
      noNav: Boolean = true,
      titleGravity: Int = 0,
    ): NavDirections = ActionLastAddedFragmentToCatalogDetailFragment(catalog, title, subtitle,
        noNav, titleGravity)

    /**
     * Calling this with no arguments yields a Bundle with marketFilter=true and noNav=true.
     */
    public fun actionLastAddedFragmentToFilterFragment(marketFilter: Boolean = true, noNav: Boolean =
        true): NavDirections = ActionLastAddedFragmentToFilterFragment(marketFilter, noNav)

    public fun actionMarketsFragmentToFilterFragment(marketFilter: Boolean = true, noNav: Boolean =
        true): NavDirections = ActionMarketsFragmentToFilterFragment(marketFilter, noNav)

    public fun actionFavoritesFragmentToCatalogDetailFragment(
      catalog: CatalogData,
      title: String,
      subtitle: String,
      noNav: Boolean = true,
      titleGravity: Int = 0,
    ): NavDirections = ActionFavoritesFragmentToCatalogDetailFragment(catalog, title, subtitle,
        noNav, titleGravity)
  }
}
