/*
 * Carries the catalog detail screen's arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the fixed keys "catalog", "title", "subtitle", "noNav" and
 * "titleGravity". Writers and readers must use the same keys: if a key is renamed on one side
 * only, reading throws for a required argument or silently uses the default for an optional one.
 * catalog, title and subtitle are required and must be non-null. noNav falls back to true and
 * titleGravity to 0 when their key is absent. The catalog is stored as Parcelable or Serializable,
 * depending on which interface CatalogData implements at runtime.
 */
package com.jalrolin.kampanya.ui.catologs.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.jalrolin.kampanya.data.response.catalogs.CatalogData
import java.io.Serializable

/**
 * The constructor defaults match the fallbacks in fromBundle and fromSavedStateHandle, so leaving
 * out an optional key reads back the same value as leaving out the constructor argument.
 */
data class CatalogDetailFragmentArgs(
    val catalog: CatalogData,
    val title: String,
    val subtitle: String,
    val noNav: Boolean = true,
    val titleGravity: Int = 0
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type implementing both is written with
        // putParcelable; if CatalogData implements neither, the final branch throws before any
        // other key is written.
        if (Parcelable::class.java.isAssignableFrom(CatalogData::class.java)) {
            result.putParcelable("catalog", this.catalog as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CatalogData::class.java)) {
            result.putSerializable("catalog", this.catalog as Serializable)
        } else {
            throw UnsupportedOperationException(CatalogData::class.java.getName() +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("title", this.title)
        result.putString("subtitle", this.subtitle)
        result.putBoolean("noNav", this.noNav)
        result.putInt("titleGravity", this.titleGravity)
        return result
    }

    /**
     * Mirrors toBundle key for key, with the same Parcelable-first choice for catalog, so
     * fromSavedStateHandle can read the result back into an equal instance.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(CatalogData::class.java)) {
            result.set("catalog", this.catalog as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CatalogData::class.java)) {
            result.set("catalog", this.catalog as Serializable)
        } else {
            throw UnsupportedOperationException(CatalogData::class.java.getName() +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("title", this.title)
        result.set("subtitle", this.subtitle)
        result.set("noNav", this.noNav)
        result.set("titleGravity", this.titleGravity)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CatalogDetailFragmentArgs {
            // The class loader is set before any read so the Bundle can resolve the CatalogData
            // class when it unparcels the catalog value.
            bundle.classLoader = CatalogDetailFragmentArgs::class.java.classLoader
            val title : String?
            val subtitle : String?
            val catalog : CatalogData?
            val noNav : Boolean
            val titleGravity : Int
            // Required arguments are checked in the order catalog, title, subtitle, so when
            // several are missing the exception names catalog.
            if (bundle.containsKey("catalog")) {
                if (Parcelable::class.java.isAssignableFrom(CatalogData::class.java)
                    || Serializable::class.java.isAssignableFrom(CatalogData::class.java)
                ) {
                    // bundle.get returns an untyped value, so this cast throws ClassCastException
                    // if the key holds another type; a key that is present but holds null is
                    // rejected just below.
                    catalog = bundle.get("catalog") as CatalogData?
                    if (catalog == null) {
                        throw IllegalArgumentException("Argument \"catalog\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(CatalogData::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"catalog\" is missing and does not have an android:defaultValue")
            }
            // containsKey separates a missing title from one stored as null, so each case gets its
            // own message.
            if (bundle.containsKey("title")) {
                title = bundle.getString("title")
                if (title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            if (bundle.containsKey("subtitle")) {
                subtitle = bundle.getString("subtitle")
                if (subtitle == null) {
                    throw IllegalArgumentException("Argument \"subtitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subtitle\" is missing and does not have an android:defaultValue")
            }
            // getBoolean returns false for an absent key, so containsKey is needed to fall back to
            // true instead; a bundle without "noNav" yields noNav = true, while one with "noNav" =
            // false keeps false.
            noNav = if (bundle.containsKey("noNav")) {
                bundle.getBoolean("noNav")
            } else {
                true
            }
            // Same pattern as noNav: an absent "titleGravity" gives 0, and a stored value such as
            // 17 is returned as is.
            titleGravity = if (bundle.containsKey("titleGravity")) {
                bundle.getInt("titleGravity")
            } else {
                0
            }
            return CatalogDetailFragmentArgs(catalog, title, subtitle, noNav, titleGravity)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CatalogDetailFragmentArgs {
            val title : String?
            val subtitle : String?
            val catalog : CatalogData?
            val noNav : Boolean
            val titleGravity : Int
            // Follows the same required-then-optional order and messages as fromBundle, but with
            // no class loader step.
            if (savedStateHandle.contains("catalog")) {
                if (Parcelable::class.java.isAssignableFrom(CatalogData::class.java)
                    || Serializable::class.java.isAssignableFrom(CatalogData::class.java)
                ) {
                    catalog = savedStateHandle.get<CatalogData?>("catalog")
                    if (catalog == null) {
                        throw IllegalArgumentException("Argument \"catalog\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(CatalogData::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"catalog\" is missing and does not have an android:defaultValue")
            }
            if (savedStateHandle.contains("title")) {
                title = savedStateHandle.get<String>("title")
                if (title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            if (savedStateHandle.contains("subtitle")) {
                subtitle = savedStateHandle.get<String>("subtitle")
                if (subtitle == null) {
                    throw IllegalArgumentException("Argument \"subtitle\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subtitle\" is missing and does not have an android:defaultValue")
            }
            // A SavedStateHandle can hold an explicit null under a key, so a present "noNav"
            // mapped to null throws. Only an absent key takes the default true.
            noNav = if (savedStateHandle.contains("noNav")) {
                savedStateHandle.get<Boolean>("noNav") ?: throw IllegalArgumentException("Argument \"noNav\" of type boolean does not support null values")
            } else {
                true
            }
            titleGravity = if (savedStateHandle.contains("titleGravity")) {
                // As with noNav, a stored null throws, while an absent key yields 0.
                savedStateHandle.get<Int>("titleGravity") ?: throw IllegalArgumentException("Argument \"titleGravity\" of type integer does not support null values")
            } else {
                0
            }
            return CatalogDetailFragmentArgs(catalog, title, subtitle, noNav, titleGravity)
        }
    }
}
