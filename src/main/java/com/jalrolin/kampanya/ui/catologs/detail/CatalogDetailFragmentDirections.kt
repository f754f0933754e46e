/*
 * Builds the two navigation actions out of the catalog detail screen: one to the add-reminder
 * screen, carrying a catalog and noNav, and one to the shopping list, carrying only noNav. Callers
 * get each action from the companion factories as a NavDirections value, which pairs an action id
 * from R with the argument Bundle the target screen reads.
 */
package com.jalrolin.kampanya.ui.catologs.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalrolin.kampanya.R
import com.jalrolin.kampanya.data.response.catalogs.CatalogData
import java.io.Serializable

/**
 * The private constructor leaves the companion functions as the only way to obtain directions.
 */
class CatalogDetailFragmentDirections private constructor() {
    private data class ActionCatalogDetailFragmentToAddReminderFragment(
        val catalog: CatalogData,
        val noNav: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.action_catalogDetailFragment_to_addReminderFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // "noNav" is always written, even when it is the default true, so the target
                // screen receives an explicit value. catalog uses the same Parcelable-first, then
                // Serializable choice as CatalogDetailFragmentArgs and throws if neither applies.
                result.putBoolean("noNav", this.noNav)
                if (Parcelable::class.java.isAssignableFrom(CatalogData::class.java)) {
                    result.putParcelable("catalog", this.catalog as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CatalogData::class.java)) {
                    result.putSerializable("catalog", this.catalog as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        CatalogData::class.java.getName() +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    private data class ActionCatalogDetailFragmentToShoppingListFragment(
        val noNav: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.action_catalogDetailFragment_to_shoppingListFragment

        override val arguments: Bundle
            get() {
                // The getter builds a new Bundle on every read of arguments.
                val result = Bundle()
                result.putBoolean("noNav", this.noNav)
                return result
            }
    }

    companion object {
        /**
         * Each factory returns its private data class typed as NavDirections, so callers depend
         * only on actionId and arguments.
         */
        fun actionCatalogDetailFragmentToAddReminderFragment(
            catalog: CatalogData,
            noNav: Boolean = true
        ): NavDirections = ActionCatalogDetailFragmentToAddReminderFragment(catalog, noNav)

        fun actionCatalogDetailFragmentToShoppingListFragment(noNav: Boolean = true):
                NavDirections = ActionCatalogDetailFragmentToShoppingListFragment(noNav)
    }
}
