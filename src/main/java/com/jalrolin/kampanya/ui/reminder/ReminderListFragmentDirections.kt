/*
 * Builds the navigation step from the reminder list to the catalog detail screen. The companion
 * factory wraps the catalog, the title texts and the display options in a private data class. Its
 * actionId names the navigation action, and its arguments getter packs the values into a new
 * Bundle on each read. The catalog is stored as Parcelable or Serializable, depending on which
 * interface CatalogData implements at runtime; if it implements neither, reading arguments throws.
 */
package com.jalrolin.kampanya.ui.reminder

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalrolin.kampanya.R
import com.jalrolin.kampanya.data.response.catalogs.CatalogData
import java.io.Serializable

class ReminderListFragmentDirections private constructor() {
    private data class ActionReminderListFragmentToCatalogDetailFragment(
        val catalog: CatalogData,
        val title: String,
        val subtitle: String,
        val noNav: Boolean = true,
        val titleGravity: Int = 0
    ) : NavDirections {
        override val actionId: Int = R.id.action_reminderListFragment_to_catalogDetailFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // Parcelable is checked first, so a CatalogData that implements both interfaces is
            // stored with putParcelable.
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
         * The defaults here, noNav true and titleGravity 0, match the data class, so leaving them
         * out gives the same Bundle values.
         */
        fun actionReminderListFragmentToCatalogDetailFragment(
            catalog: CatalogData,
            title: String,
            subtitle: String,
            noNav: Boolean = true,
            titleGravity: Int = 0
        ): NavDirections =
            ActionReminderListFragmentToCatalogDetailFragment(catalog, title, subtitle, noNav, titleGravity)
    }
}
