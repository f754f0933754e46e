/*
 * Launches the app and asserts that startup leaves interAdCount at 3 in the private preferences,
 * the main fragment as the current destination and markets with ids 1 to 4 in order; it then
 * prints the toolbar title, the selected tab, every market name, and either the listed markets or
 * a note when the empty view is showing.
 */
package com.jalrolin.kampanya

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.jalrolin.kampanya.ui.markets.MarketAdapter
import org.junit.Assert.assertEquals
import org.junit.Test

/** The README's start command: starts the app and prints what its main screen shows. */
class StartAppTest : AppTest() {

    @Test
    fun start() {
        val prefs = app.getSharedPreferences("aktuel_secret_shared_pref", Context.MODE_PRIVATE)
        val activity = launch()
        assertEquals(3, prefs.getInt("interAdCount", -1))
        assertEquals(R.id.mainFragment, navController.currentDestination?.id)
        val tabs = activity.findViewById<TabLayout>(R.id.tl_bid_home)
        val markets = activity.findViewById<RecyclerView>(R.id.rv_markets)
        println("Toolbar: " + activity.supportActionBar?.title)
        println("Tab: " + tabs.getTabAt(tabs.selectedTabPosition)?.text)
        val mainViewModel = markets()
        assertEquals(listOf("1", "2", "3", "4"), mainViewModel.allMarkets.value!!.map { it.id })
        println("Markets: " + mainViewModel.allMarkets.value!!.map { it.name })
        val listed = (markets.adapter as MarketAdapter?)?.markets?.map { it.name }.orEmpty()
        // isShown is true only when this view and every ancestor are visible and attached to a
        // window, so it tells whether the empty state is really on screen.
        val empty = activity.findViewById<android.view.View>(R.id.marketsEmpty).isShown
        println("Favourite markets listed: " + if (empty) "none yet (empty view with its add button)" else listed)
    }
}
