/*
 * Drives the shopping-list screens and the settings screen. Lists are added with validation, shown
 * with counts and expandable items, edited in place and deleted after a dialog. The settings
 * switches are written to the settings table and change what the favourites tab shows, and clean
 * cache clears every table, the image cache and the settings. The helpers read the current
 * fragment, so each works only while its screen is shown.
 */
package com.jalrolin.kampanya

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.jalrolin.kampanya.data.app.ReminderData
import com.jalrolin.kampanya.data.app.SettingsData
import com.jalrolin.kampanya.data.app.ShoppingListData
import com.jalrolin.kampanya.data.app.ShoppingListItem
import com.jalrolin.kampanya.data.app.ViewedCatalogData
import com.jalrolin.kampanya.ui.catologs.favorites.FavoritesFragment
import com.jalrolin.kampanya.ui.markets.MarketsFragment
import com.jalrolin.kampanya.ui.settings.SettingsFragment
import com.jalrolin.kampanya.ui.shoppingList.ShoppingListFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Shopping lists and settings. */
class ShoppingAndSettingsJobsTest : RemindersShoppingSettingsBase() {
    /**
     * Each child of the container is one item row with name, amount and unit fields.
     */
    private fun itemRows() = v<ViewGroup>(R.id.ll_shopping_list_add_item_container).children.toList()
    private val title get() = v<TextInputLayout>(R.id.til_shopping_list_title)
    /**
     * The lists held by the list screen's view model, or an empty list before its first value.
     */
    private fun stored() = (currentFragment as ShoppingListFragment).viewModel.shoppingList.value.orEmpty()
    /**
     * Advances the main looper clock by ms, running the delayed tasks due in that time, such as
     * animations.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Fills the add screen (items: product, amount, by unit), adding rows as needed, and saves. */
    private fun save(name: String, vararg items: Triple<String, String, Boolean>) {
        title.editText!!.setText(name)
        // A row is added only when the index reaches the row count; since items go in order, one
        // click always makes row i exist.
        items.forEachIndexed { i, (product, amount, unit) ->
            if (i == itemRows().size) click(R.id.btn_add_more)
            itemRows()[i].edit(R.id.til_shopping_list_item_name).setText(product)
            itemRows()[i].edit(R.id.til_shopping_list_item_unit).setText(amount)
            // true picks by unit, and false picks by kilogram.
            itemRows()[i].findViewById<View>(if (unit) R.id.rb_unit else R.id.rb_kg).performClick()
        }
        click(R.id.btn_save)
        screen(R.id.shoppingListFragment)
    }

    @Test
    fun shoppingListsAddEditAndDelete() {
        launch()
        drawer(R.id.shoppingListFragment)
        waitUntil("empty view") { v<View>(R.id.mtv_shopping_list_empty).isVisible && !v<View>(R.id.rv_shopping_list).isVisible }
        click(R.id.btn_add_shopping_list)
        screen(R.id.shoppingListAddFragment)
        val required = s(R.string.error_validate_default)
        click(R.id.btn_save)
        // An empty title is rejected first, with the default message on the title field.
        assertEquals(required, title.error?.toString())
        title.editText!!.setText("Weekly")
        click(R.id.btn_save)
        val fields = listOf(R.id.til_shopping_list_item_name, R.id.til_shopping_list_item_unit)
        // With a title but an empty item row, both of its fields get the same message.
        assertEquals(listOf(required, required), fields.map { itemRows().single().findViewById<TextInputLayout>(it).error?.toString() })
        repeat(2) { click(R.id.btn_add_more) }
        click(R.id.btn_add_remove)
        // One row, plus two added and one removed, leaves two.
        assertEquals(2, itemRows().size)
        save("Weekly", Triple("Apples", "3", true), Triple("Cheese", "1.5", false))
        click(R.id.btn_add_shopping_list)
        screen(R.id.shoppingListAddFragment)
        save("Party", Triple("Cola", "6", true), Triple("Chips", "2", true), Triple("Nuts", "0.5", false))

        val list = v<RecyclerView>(R.id.rv_shopping_list)
        waitUntil("two lists") { rows(list).size == 2 }
        // Each row shows its title followed by its item count, 2 and 3.
        assertEquals(listOf("Weekly" + s(R.string.prompt_shopping_list_count, 2), "Party" + s(R.string.prompt_shopping_list_count, 3)),
            rows(list).map { it.text(R.id.mtv_shopping_list_name) + it.text(R.id.mtv_shopping_list_count) })
        rows(list)[0].findViewById<View>(R.id.btn_expand).performClick()
        // Gives the expand animation a second to finish before the item list is read.
        idle(1000)
        val items = rows(list)[0].findViewById<RecyclerView>(R.id.rv_shopping_list_items)
        // Amounts are stored as numbers, so "3" shows as 3.0 in the unit text.
        assertEquals(true to listOf("Apples" + s(R.string.prompt_product_unit, 3.0), "Cheese" + s(R.string.prompt_product_kg, 1.5)),
            items.isVisible to rows(items).map { it.text(R.id.mtv_shopping_list_item_name) + it.text(R.id.mtv_shopping_list_item_unit) })

        rows(list)[0].performClick() // edits it: only the first row changed, the second comes filled
        screen(R.id.shoppingListAddFragment)
        save("Weekly", Triple("Apples", "4", true))
        // The edited list keeps first place, and its first item now counts 4.0.
        waitUntil("replaced") { stored().firstOrNull()?.list?.first()?.productCount == 4.0 }
        assertEquals(listOf("Weekly", "Party") to listOf(ShoppingListItem("Apples", 4.0, true), ShoppingListItem("Cheese", 1.5, false)),
            stored().map { it.listTitle } to stored()[0].list)

        rows(list)[1].findViewById<View>(R.id.btn_remove_from_list).performClick()
        // Both lists remain until the dialog is confirmed.
        assertEquals(s(R.string.prompt_delete_shopping_list_confirm) to 2, message() to stored().size)
        confirm()
        waitUntil("deleted") { rows(list).size == 1 && stored().map { it.listTitle } == listOf("Weekly") }
    }

    private fun favourites(): List<View> {
        // The favourites tab is not a destination of its own, so no screen is awaited; 300 ms let
        // the page load.
        drawer(R.id.navFavorites, false)
        idle(300)
        return rows(page<FavoritesFragment>().requireView().findViewById(R.id.rv_catalogs))
    }

    @Test
    fun settingsAreStoredListsFollowAndCleanCacheEmptiesAll() {
        launch()
        val main = page<MarketsFragment>().mainViewModel
        waitUntil("settings") { main.settingsData.value != null && main.allMarkets.value != null }
        val ended = catalogOf("14", "Last Month's Offers", -20, -6)
        // One running and one ended favourite, so hiding ended ones shows.
        main.toggleFavorites(catalogOf("11", "Weekly Fresh Deals", -3, 4))
        main.toggleFavorites(ended)
        waitUntil("two favourites") { favourites().size == 2 }

        drawer(R.id.settingsFragment)
        // Showing the stored values writes them back once; those writes land before the user's taps.
        settle(20)
        val db = (currentFragment as SettingsFragment).viewModel.db
        // Reads the five stored flags in the same order as the switches below.
        fun flags() = runBlocking { db.settings().getSettings() }!!.run { listOf(showCatalogCover, showCatalogEnded, showNotifications, notificationRing, notificationVibrate) }
        val switches = listOf(R.id.sc_catalog_cover, R.id.sc_catalog_ended, R.id.sc_notification, R.id.sc_notification_ring, R.id.sc_notification_vibrate)
            .map { v<CompoundButton>(it) }
        assertEquals(List(5) { true }, switches.map { it.isChecked })
        // Each click turns one switch off, and the test waits for that flag to be stored before
        // the next click.
        switches.forEachIndexed { i, switch ->
            switch.performClick()
            waitUntil("switch $i stored") { !flags()[i] }
            settle()
        }
        assertEquals(List(5) { false }, flags())
        // The ended favourite is hidden, the market icon shows instead of the cover.
        assertEquals(listOf("Weekly Fresh Deals" to listOf(false, true)),
            favourites().map { it.text(R.id.mtv_catalog_desc) to listOf(R.id.iv_catalog, R.id.iv_catalog_market).map { id -> it.findViewById<View>(id).isVisible } })

        drawer(R.id.settingsFragment)
        // A file in the image cache folder, used to check that clean cache deletes it.
        val cached = File(app.cacheDir, "images/page.png").apply { parentFile!!.mkdirs(); writeText("png") }
        fun counts() = runBlocking {
            with(db) { listOf(favorites().getAllFavorites(), markets().getAllMarkets(), reminders().getAllReminders(), shoppingList().getAllShoppingList(), viewedCatalog().getAllViewedCatalogs()) }.map { it.size }
        }
        // Adds one row to each other table; favourites already holds two.
        runBlocking {
            db.markets().insert(main.allMarkets.value!!.first())
            db.reminders().insert(ReminderData(0, "", "", 0, ended, "14", null))
            db.shoppingList().insert(ShoppingListData(0, "", listOf()))
            db.viewedCatalog().insert(ViewedCatalogData(0, ended, "14"))
        }
        click(R.id.btn_clean_cache)
        // The dialog comes first, and nothing is cleared before it is confirmed.
        assertEquals(s(R.string.prompt_clean_cache) to listOf(2, 1, 1, 1, 1), message() to counts())
        confirm()
        waitUntil("toast") { ShadowToast.getTextOfLatestToast() == s(R.string.prompt_success_clean_cache) }
        // After confirming, every table is empty, the file is gone and the settings equal a
        // default SettingsData.
        assertEquals(Triple(List(5) { 0 }, false, SettingsData()), Triple(counts(), cached.exists(), runBlocking { db.settings().getSettings() }))
    }
}
