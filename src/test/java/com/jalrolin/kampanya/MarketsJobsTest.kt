/*
 * Drives the app in Robolectric against the local backend to check the markets tab: markets ticked
 * in the filter screen, how those ticks survive a new launch, a market's catalogue rows with their
 * status colours and marks, the ended-catalogue filter, and the launch without a backend. Private
 * helpers read app state by reflection (the view model's database and the markets fragment's
 * interstitial) and read the screen row by row through RecyclerViews. start() must come first in
 * any test that uses vm or db, since both read from vm.
 */
package com.jalrolin.kampanya

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.jalrolin.kampanya.data.app.ViewedCatalogData
import com.jalrolin.kampanya.db.AktualDB
import com.jalrolin.kampanya.ui.MainViewModel
import com.jalrolin.kampanya.ui.catologs.CatalogListAdapter
import com.jalrolin.kampanya.ui.catologs.catalogbymarket.CatalogFragment
import com.jalrolin.kampanya.ui.catologs.lastadded.CatalogsLastAddedFragment
import com.jalrolin.kampanya.ui.filter.FilterFragment
import com.jalrolin.kampanya.ui.markets.MarketAdapter
import com.jalrolin.kampanya.ui.markets.MarketsFragment
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Markets, favourite markets, a market's catalogues, hiding ended ones, and the launch fallback. */
class MarketsJobsTest : AppTest() {

    private lateinit var vm: MainViewModel
    /**
     * Reads the private db field of the current vm by reflection on every access, so after a
     * relaunch it follows the new view model.
     */
    private val db get() = MainViewModel::class.java.getDeclaredField("db").apply { isAccessible = true }.get(vm) as AktualDB
    /**
     * The four names in the order that both the filter screen and allMarkets list them; the stored
     * ids show that Green Grocer is "1" and City Electronics is "3".
     */
    private val allNames = listOf("Green Grocer", "Home and Garden", "City Electronics", "Book Corner")

    private fun start() {
        launch()
        vm = markets()
    }

    /**
     * The ids of the rows in the markets table, which holds only the ticked markets.
     */
    private fun stored() = runBlocking { db.markets().getAllMarkets() }.map { it.id }.toSet()

    private fun shownMarkets() =
        (activity.findViewById<RecyclerView>(R.id.rv_markets).adapter as MarketAdapter?)?.markets.orEmpty().map { it.name }

    /** On the open market filter ticks exactly [names], presses Apply; returns the names ticked when it opened. */
    private fun tick(vararg names: String): List<String> {
        waitUntil("market filter") { (currentFragment as? FilterFragment)?.view?.findViewById<RecyclerView>(R.id.rv_filter_markets)?.adapter != null }
        val boxes = rows(currentFragment.requireView().findViewById(R.id.rv_filter_markets)).map { it as CheckBox }
        assertEquals(allNames, boxes.map { it.text.toString() })
        val before = boxes.filter { it.isChecked }.map { it.text.toString() }
        // Clicks only the boxes whose state differs from the wanted one: with Green Grocer and
        // City Electronics ticked and names = ("Green Grocer"), only City Electronics is clicked.
        boxes.filter { it.isChecked != (it.text.toString() in names) }.forEach { it.performClick() }
        apply()
        return before
    }

    private fun apply() {
        // Apply leaves the filter, and the wait and settle let the main screen and its writes
        // finish before the caller checks anything.
        shadowOf(activity).clickMenuItem(R.id.menuApply)
        waitUntil("main screen") { navController.currentDestination?.id == R.id.mainFragment }
        settle()
    }

    private fun openMarket(name: String): CatalogFragment {
        val rv = activity.findViewById<RecyclerView>(R.id.rv_markets)
        // The row's position is the name's index among the shown markets; a name that is not shown
        // gives -1, and the lookup throws.
        rows(rv)[shownMarkets().indexOf(name)].performClick()
        waitUntil("catalogues of $name") { (currentFragment as? CatalogFragment)?.viewModel?.catalogs?.value != null }
        assertEquals(name, activity.supportActionBar?.title)
        return currentFragment as CatalogFragment
    }

    /**
     * Reads the markets fragment's private interstitial field; the tests see it set after the
     * first and second market clicks and null after the third.
     */
    private fun interstitial(markets: MarketsFragment) =
        MarketsFragment::class.java.getDeclaredField("mInterstitialAd").apply { isAccessible = true }.get(markets)

    /** Each catalogue row as "caption, status, colour[, new][, fav]". */
    private fun catalogues(f: Fragment): List<String> {
        // The keys are resolved colour ints, so a row's currentTextColor can be looked up; any
        // other colour maps to null and is dropped.
        val colours = mapOf(R.color.darkYellow to "yellow", R.color.green to "green", R.color.redTextColor to "red")
            .mapKeys { ContextCompat.getColor(app, it.key) }
        val empty = f.requireView().findViewById<View>(R.id.catalogsEmpty).visibility == View.VISIBLE
        if (empty) return emptyList()
        return rows(f.requireView().findViewById(R.id.rv_catalogs)).map { r ->
            val date = r.findViewById<TextView>(R.id.mtv_catalog_date)
            // listOfNotNull drops a missing colour and any absent mark, giving e.g. "Weekly Fresh
            // Deals, Devam ediyor, green, new".
            listOfNotNull(
                r.findViewById<TextView>(R.id.mtv_catalog_desc).text, date.text, colours[date.currentTextColor],
                "new".takeIf { r.findViewById<View>(R.id.iv_catalog_new_badge).visibility == View.VISIBLE },
                "fav".takeIf { r.findViewById<View>(R.id.iv_catalog_fav).visibility == View.VISIBLE },
            ).joinToString()
        }
    }

    /**
     * Compares only the captions, the text before the first comma, and retries through awaitEquals
     * until the last-added page matches.
     */
    private fun lastAdded(vararg expected: String) =
        awaitEquals(expected.toList()) { catalogues(page<CatalogsLastAddedFragment>()).map { it.substringBefore(',') } }

    @Test
    fun marketsTabListsTheTickedMarketsAndKeepsThemOverANewLaunch() {
        start()
        assertEquals(allNames, vm.allMarkets.value!!.map { it.name })
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.marketsEmpty).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rv_markets).visibility)

        activity.findViewById<View>(R.id.btn_add).performClick()
        assertEquals(listOf<String>(), tick("Green Grocer", "City Electronics"))
        assertEquals(listOf("Green Grocer", "City Electronics"), shownMarkets())
        assertEquals(2, rows(activity.findViewById(R.id.rv_markets)).size)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.marketsEmpty).visibility)
        assertEquals(setOf("1", "3"), stored())

        // a new launch reads the flags back from the database: unticked markets stay unticked
        val before = vm.allMarkets.value
        // The wait checks identity, so it passes only once the new launch has posted a fresh list
        // object.
        main.pause().stop().destroy()
        launch()
        waitUntil("markets fetched again") { vm.allMarkets.value !== before }
        // The flags follow the allNames order, so only Green Grocer and City Electronics come back
        // as favourites.
        assertEquals(listOf(true, false, true, false), vm.allMarkets.value!!.map { it.isFav })
        assertEquals(listOf("Green Grocer", "City Electronics"), shownMarkets())
        assertEquals(setOf("1", "3"), stored())

        // the filter menu item shows the stored ticks; unticking one drops it
        shadowOf(activity).clickMenuItem(R.id.menuFilter)
        assertEquals(listOf("Green Grocer", "City Electronics"), tick("Green Grocer"))
        assertEquals(listOf("Green Grocer"), shownMarkets())
        assertEquals(setOf("1"), stored())

        // Apply without a change writes nothing (the table, emptied behind the app's back, stays empty)
        runBlocking { db.markets().deleteAll() }
        shadowOf(activity).clickMenuItem(R.id.menuFilter)
        tick("Green Grocer")
        assertEquals(setOf<String>(), stored())
    }

    @Test
    fun marketCataloguesShowStatusAndMarksAndEveryThirdClickShowsTheInterstitial() {
        start()
        // This launch stores 3 as the interstitial counter, while the launch without a backend
        // stores 5.
        assertEquals(3, app.getSharedPreferences("aktuel_secret_shared_pref", Context.MODE_PRIVATE).getInt("interAdCount", -1))
        activity.findViewById<View>(R.id.btn_add).performClick()
        tick("Green Grocer", "Book Corner")

        var markets = page<MarketsFragment>()
        var catalogs = openMarket("Green Grocer") // click 1
        assertNotNull(interstitial(markets))
        // Each row is read as caption, status text, colour and marks; all four are new because
        // none has been viewed yet.
        assertEquals(
            listOf(
                "Spring Festival, 5 gün sonra başlıyor, yellow, new", "Weekend Specials, Yarın başlıyor, yellow, new",
                "Weekly Fresh Deals, Devam ediyor, green, new", "Last Month's Offers, Sona erdi, red, new",
            ), catalogues(catalogs)
        )
        val (_, weekend, weekly) = catalogs.viewModel.catalogs.value!!.data!!
        // Marks Weekend Specials and Weekly Fresh Deals as viewed and makes Weekly Fresh Deals a
        // favourite, so the next opening drops their new mark and shows fav.
        runBlocking {
            db.viewedCatalog().insert(ViewedCatalogData(catalogData = weekend, catalogId = weekend.id))
            db.viewedCatalog().insert(ViewedCatalogData(catalogData = weekly, catalogId = weekly.id))
            db.favorites().insert(weekly)
        }
        backToMain()

        markets = page()
        catalogs = openMarket("Green Grocer") // click 2
        assertNotNull(interstitial(markets))
        // Keeps the caption and the marks after status and colour, so "Weekly Fresh Deals, Devam
        // ediyor, green, fav" becomes "Weekly Fresh Deals, fav".
        assertEquals(
            listOf("Spring Festival, new", "Weekend Specials", "Weekly Fresh Deals, fav", "Last Month's Offers, new"),
            catalogues(catalogs).map { it.split(", ").let { p -> (listOf(p[0]) + p.drop(3)).joinToString() } }
        )
        // the list given again with nothing viewed: rows rebound from recycled ones keep no favourite mark
        val adapter = catalogs.requireView().findViewById<RecyclerView>(R.id.rv_catalogs).adapter as CatalogListAdapter
        adapter.catalogs = adapter.catalogs!!.map { it.copy(isViewed = false) }
        // drop(3) keeps only the marks, so every row must show new and nothing else.
        assertEquals(List(4) { "new" }, catalogues(catalogs).map { it.split(", ").drop(3).joinToString() })
        backToMain()

        markets = page()
        catalogs = openMarket("Book Corner") // click 3: the interstitial shows (and is dismissed) first
        assertNull(interstitial(markets))
        assertEquals(View.VISIBLE, catalogs.requireView().findViewById<View>(R.id.catalogsEmpty).visibility)
        assertEquals(View.GONE, catalogs.requireView().findViewById<View>(R.id.rv_catalogs).visibility)
    }

    @Test
    fun hidingEndedCataloguesEmptiesTheirMarketAndTrimsLastAdded() {
        start()
        activity.findViewById<View>(R.id.btn_add).performClick()
        tick("Green Grocer", "City Electronics")
        tab(2)
        lastAdded("Spring Festival", "Weekend Specials", "Weekly Fresh Deals", "Summer Sale", "Last Month's Offers", "Back to School")

        shadowOf(activity).clickMenuItem(R.id.menuFilter)
        waitUntil("ended filter") { (currentFragment as? FilterFragment)?.view?.findViewById<View>(R.id.mcv_filter_time)?.visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.rb_filter_hide_ended).performClick()
        apply()
        lastAdded("Spring Festival", "Weekend Specials", "Weekly Fresh Deals")

        tab(1)
        // City Electronics has only ended catalogues, so its list shows empty, while Green Grocer
        // keeps three of its four.
        assertEquals(listOf<String>(), catalogues(openMarket("City Electronics")))
        backToMain()
        assertEquals(3, catalogues(openMarket("Green Grocer")).size)
        backToMain()

        tab(2)
        shadowOf(activity).clickMenuItem(R.id.menuFilter)
        waitUntil("ended filter") { (currentFragment as? FilterFragment)?.view?.findViewById<View>(R.id.mcv_filter_time)?.visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.rb_filter_show_ended).performClick()
        apply()
        lastAdded("Spring Festival", "Weekend Specials", "Weekly Fresh Deals", "Summer Sale", "Last Month's Offers", "Back to School")
        tab(1)
        assertEquals(2, catalogues(openMarket("City Electronics")).size)
    }

    @Test
    fun launchWithoutBackendStoresFiveAndOpensMain() {
        // Binding port 0 picks a free port, and use closes it at once, so nothing listens there
        // and connections are refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty(BackendServer.URL_PROPERTY, "http://127.0.0.1:$closedPort/api/")
        launch()
        assertEquals(5, app.getSharedPreferences("aktuel_secret_shared_pref", Context.MODE_PRIVATE).getInt("interAdCount", -1))
        assertEquals(R.id.mainFragment, navController.currentDestination?.id)
    }
}
