/*
 * Robolectric tests of the catalogue screens, run through AppTest against the local backend. They
 * cover the detail pager, the detail favourite toggle with its confirmation, sharing a page image,
 * the favourites tab, and the paged last-added tab. Every test first calls start(), which launches
 * the app and keeps the MainViewModel from the markets page. That view model marks favourite
 * markets, toggles favourite catalogues and changes settings; its private database is read by
 * reflection to check what was stored. Rows are compared as "caption: status" strings after a
 * forced layout, and dialogs are answered by clicking their buttons.
 */
package com.jalrolin.kampanya

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.jalrolin.kampanya.data.app.SettingsData
import com.jalrolin.kampanya.data.response.catalogs.CatalogData
import com.jalrolin.kampanya.db.AktualDB
import com.jalrolin.kampanya.ui.MainViewModel
import com.jalrolin.kampanya.ui.catologs.catalogbymarket.CatalogFragment
import com.jalrolin.kampanya.ui.catologs.detail.CatalogDetailFragment
import com.jalrolin.kampanya.ui.catologs.detail.CatalogDetailImageFragment
import com.jalrolin.kampanya.ui.catologs.favorites.FavoritesFragment
import com.jalrolin.kampanya.ui.catologs.lastadded.CatalogsLastAddedFragment
import com.jalrolin.kampanya.ui.filter.FilterFragment
import com.jalrolin.kampanya.views.dialogs.ErrorDialog
import com.google.android.material.navigation.NavigationView
import com.shopgun.android.zoomlayout.ZoomLayout
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Catalogue detail, favourites tab, last added tab. */
class CatalogJobsTest : AppTest() {

    /**
     * Set by start(); db, favouriteMarkets and the market lookups need it, so every test calls
     * start() first.
     */
    private lateinit var vm: MainViewModel
    /**
     * Reads MainViewModel's private field named "db" by reflection; it fails if the field is
     * renamed.
     */
    private val db get() = MainViewModel::class.java.getDeclaredField("db").apply { isAccessible = true }.get(vm) as AktualDB
    /**
     * The cast throws if another fragment is on screen, so read it only after a detail has opened.
     */
    private val detail get() = currentFragment as CatalogDetailFragment

    /**
     * markets() returns only once the backend's market list has arrived, so filteredMarkets and
     * allMarkets are set afterwards.
     */
    private fun start() {
        launch()
        vm = markets()
    }

    /** Favourite markets as the filter screen's Apply stores them. */
    private fun favouriteMarkets(vararg ids: String) =
        vm.updateMarkets(vm.allMarkets.value!!.map { it.copy(isFav = it.id in ids) })

    /** Lets frame callbacks (menu population, layout) run. */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /**
     * Throws if the row lacks the view, so use it only on catalogue rows.
     */
    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    /** Rows of a catalogue list as "caption: status". */
    private fun listed(rv: RecyclerView) =
        rows(rv).map { text(it, R.id.mtv_catalog_desc) + ": " + text(it, R.id.mtv_catalog_date) }

    /**
     * rows() lays the list out 20000 px tall, so every row of these short lists is bound. first
     * throws when no row has the caption.
     */
    private fun row(rv: RecyclerView, caption: String) = rows(rv).first { text(it, R.id.mtv_catalog_desc) == caption }

    /**
     * Lays the list out again on each poll; on timeout the failure shows the last list seen.
     */
    private fun awaitList(rv: () -> RecyclerView, expected: List<String>) = awaitEquals(expected) { listed(rv()) }

    /**
     * Waits for a showing ErrorDialog in particular; any other dialog type does not count.
     */
    private fun dialog(): ErrorDialog {
        waitUntil("dialog") { (ShadowDialog.getLatestDialog() as? ErrorDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as ErrorDialog
    }

    /**
     * settle() after the click lets the dialog's action and any database or network work finish
     * before the next check.
     */
    private fun press(dialog: ErrorDialog, id: Int) {
        dialog.findViewById<View>(id).performClick()
        settle()
    }

    /**
     * Returns ids in the order the database gives them; the tests compare them as ordered lists.
     */
    private fun favIds() = runBlocking { db.favorites().getAllFavorites() }.map { it.id }

    /** Taps a toolbar menu item as a user does. */
    private fun tapMenu(id: Int): MenuItem {
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        // Menu items are added in frame callbacks, so each poll advances the looper 20 ms before
        // looking for the item.
        waitUntil("menu item") { frame(); toolbar.menu.findItem(id) != null }
        toolbar.menu.performIdentifierAction(id, 0)
        // Returns the item so the caller can check isChecked after the action.
        return toolbar.menu.findItem(id)
    }

    private fun openDetail(rv: RecyclerView, caption: String): CatalogDetailFragment {
        row(rv, caption).performClick()
        waitUntil("detail of $caption") { (currentFragment as? CatalogDetailFragment)?.view != null }
        settle()
        return detail
    }

    /**
     * Shows "title / subtitle"; a missing part prints as "null".
     */
    private fun toolbar() = "${activity.supportActionBar?.title} / ${activity.supportActionBar?.subtitle}"

    private fun openMarketCatalogues(name: String): RecyclerView {
        val markets = activity.findViewById<RecyclerView>(R.id.rv_markets)
        // Picks the row at the market's index in filteredMarkets, so the list's rows must be in
        // that order.
        rows(markets)[vm.filteredMarkets.value!!.indexOfFirst { it.name == name }].performClick()
        // Waits until the catalogue list's LiveData is non-null, which means the backend answered.
        waitUntil("catalogues of $name") { (currentFragment as? CatalogFragment)?.viewModel?.catalogs?.value != null }
        return currentFragment.requireView().findViewById(R.id.rv_catalogs)
    }

    /**
     * Marks a market as favourite through the filter screen and Apply, then opens one of its
     * catalogues. The detail shows the market and caption in the toolbar and a page counter
     * starting at "1 / 4", puts each page image inside a ZoomLayout, and steps through pages with
     * next and previous. The link button shows once the link answer arrives, and the reminder
     * button opens the add-reminder screen with catalogue "11" as its argument.
     */
    @Test
    fun detailPagesThroughImagesShowsTheLinkAndOpensTheReminderScreen() {
        start()
        // favourite market through the filter screen, as a user does it
        activity.findViewById<View>(R.id.btn_add).performClick()
        waitUntil("market filter") { (currentFragment as? FilterFragment)?.view?.findViewById<RecyclerView>(R.id.rv_filter_markets)?.adapter != null }
        // The filter rows are CheckBoxes; clicking one toggles that market before Apply stores the
        // choice.
        rows(currentFragment.requireView().findViewById(R.id.rv_filter_markets)).map { it as CheckBox }
            .first { it.text == "Green Grocer" }.performClick()
        tapMenu(R.id.menuApply)
        waitUntil("main screen") { navController.currentDestination?.id == R.id.mainFragment }
        settle()

        val d = openDetail(openMarketCatalogues("Green Grocer"), "Weekly Fresh Deals")
        assertEquals("Green Grocer / Weekly Fresh Deals", toolbar())
        val root = d.requireView()
        val count = root.findViewById<TextView>(R.id.mtv_catalog_detail_count)
        assertEquals("1 / 4", count.text.toString())

        // each page created by the pager gets its page image in the zoom layout
        rows(root.findViewById<ViewGroup>(R.id.view_pager).getChildAt(0) as RecyclerView)
        // Child 0 of the ViewPager2 is its RecyclerView, and laying it out makes the pager create
        // page fragments. The wait ends once at least 3 pages each show a bitmap inside a
        // ZoomLayout.
        waitUntil("page images") {
            val pages = d.childFragmentManager.fragments.filterIsInstance<CatalogDetailImageFragment>()
            pages.size >= 3 && pages.all { p ->
                val iv = p.requireView().findViewById<ImageView>(R.id.iv_catalog_detail)
                iv.parent is ZoomLayout && iv.drawable is BitmapDrawable
            }
        }

        // Next moves 1 → 2 → 3 and previous goes back to 2; the counter updates at once on each
        // click.
        root.findViewById<View>(R.id.btn_catalog_detail_next).performClick()
        assertEquals("2 / 4", count.text.toString())
        root.findViewById<View>(R.id.btn_catalog_detail_next).performClick()
        assertEquals("3 / 4", count.text.toString())
        root.findViewById<View>(R.id.btn_catalog_detail_prev).performClick()
        assertEquals("2 / 4", count.text.toString())

        val link = root.findViewById<View>(R.id.btn_catalog_detail_link)
        // The link arrives asynchronously, so the button is visible only after the answer.
        waitUntil("link button") { link.visibility == View.VISIBLE }

        root.findViewById<View>(R.id.detailReminder).performClick()
        settle()
        assertEquals(R.id.addReminderFragment, navController.currentDestination?.id)
        assertEquals("11", (navController.currentBackStackEntry!!.arguments!!.getSerializable("catalog") as CatalogData).id)
    }

    /**
     * Opens a two-page catalogue without a link and checks three things. The first favourite tap
     * adds it with no dialog. A later tap asks first: cancel keeps it, and done removes it. Share
     * then starts a chooser that grants read access to a content Uri of the page image.
     */
    @Test
    fun detailFavouriteRemovesOnlyAfterConfirmingAndShareSendsThePageImage() {
        start()
        favouriteMarkets("1")
        settle()
        val d = openDetail(openMarketCatalogues("Green Grocer"), "Weekend Specials")
        assertEquals("1 / 2", d.requireView().findViewById<TextView>(R.id.mtv_catalog_detail_count).text.toString())
        // no link for this catalogue: the button stays hidden once the answer is in
        waitUntil("link answer") { d.viewModel.linkResponse.value != null }
        assertEquals(View.GONE, d.requireView().findViewById<View>(R.id.btn_catalog_detail_link).visibility)

        val fav = tapMenu(R.id.detailFav)
        // Waits for both the stored id "12" and the checked menu item, since the database and the
        // menu update separately.
        waitUntil("added") { favIds() == listOf("12") && fav.isChecked }
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)

        tapMenu(R.id.detailFav)
        press(dialog().also { assertEquals("Weekend Specials favorilerden silinsin mi?", text(it.window!!.decorView, R.id.mtv_dialog_message)) }, R.id.btn_dialog_cancel)
        assertEquals(listOf("12"), favIds())
        assertTrue(fav.isChecked)
        tapMenu(R.id.detailFav)
        press(dialog(), R.id.btn_dialog_done)
        waitUntil("removed") { favIds().isEmpty() && !fav.isChecked }

        // Clears the activities started earlier so the next one taken is the share chooser.
        shadowOf(app).clearNextStartedActivities()
        tapMenu(R.id.detailShare)
        var chooser: Intent? = null
        waitUntil("share") { chooser = shadowOf(app).nextStartedActivity; chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        // Without the read grant, the share target could not open the content Uri.
        assertTrue(chooser!!.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/*", send.type)
        // The text is the share prompt, a blank line, and the store page of this app.
        assertEquals(app.getString(R.string.prompt_share_catalog_image) + "\n\nhttps://play.google.com/store/apps/details?id=com.jalrolin.kampanya",
            send.getStringExtra(Intent.EXTRA_TEXT))
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content://com.jalrolin.kampanya.fileprovider", "${uri.scheme}://${uri.authority}")
        // The Uri's path is resolved under cacheDir, and that file must be non-empty, as written
        // by getLocalBitmapUri.
        assertTrue(File(app.cacheDir, uri.path!!).length() > 0)
    }

    /**
     * Favourites 11 and 14, plus a copy of 21 under id 999 that the backend does not know. The
     * ended catalogue hides when ended ones are turned off. A tap followed by leaving the screen
     * shows nothing. A tap on the unknown one offers removal. A tap on a known one opens its
     * detail, and the remove button asks before deleting.
     */
    @Test
    fun favouritesTabListsOpensOrOffersRemovalAndDeletesAfterConfirming() {
        start()
        favouriteMarkets("1", "2", "3")
        tab(2)
        val lastAdded = { page<CatalogsLastAddedFragment>() }
        // All three markets give 9 rows: the 7 from markets 1 and 2 in the last-added test plus 2
        // ended ones from market 3.
        waitUntil("last added") { lastAdded().catalogAdapter.itemCount == 9 }
        val all = lastAdded().catalogAdapter.snapshot().items
        fun copy(id: String) = all.first { it.id == id }.copy()
        vm.toggleFavorites(copy("11"))
        vm.toggleFavorites(copy("14"))
        // Same caption and data as 21 but an id the backend does not know, so opening it gets no
        // catalogue back.
        vm.toggleFavorites(copy("21").copy(id = "999"))
        settle()
        tab(0)
        val rv = { page<FavoritesFragment>().requireView().findViewById<RecyclerView>(R.id.rv_catalogs) }
        awaitList(rv, listOf("Weekly Fresh Deals: Devam ediyor", "Last Month's Offers: Sona erdi", "Garden Season: Devam ediyor"))

        vm.updateSettings(SettingsData(showCatalogEnded = false))
        awaitList(rv, listOf("Weekly Fresh Deals: Devam ediyor", "Garden Season: Devam ediyor"))

        // tapped and left for another screen before the answer comes: nothing is offered there
        row(rv(), "Garden Season").performClick()
        // Goes to settings through the menu action directly, without the drawer animation, so the
        // click's answer arrives on another screen.
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.settingsFragment, 0)
        settle(20)
        assertEquals(R.id.settingsFragment, navController.currentDestination?.id)
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
        backToMain()

        // unknown to the backend: removal is offered
        row(rv(), "Garden Season").performClick()
        val gone = dialog()
        assertEquals(app.getString(R.string.prompt_catalog_not_available_fav), text(gone.window!!.decorView, R.id.mtv_dialog_message))
        press(gone, R.id.btn_dialog_done)
        awaitList(rv, listOf("Weekly Fresh Deals: Devam ediyor"))
        // 14 is still stored even though the ended filter hides it.
        assertEquals(listOf("11", "14"), favIds())

        // known: its detail opens
        row(rv(), "Weekly Fresh Deals").performClick()
        waitUntil("detail") { navController.currentDestination?.id == R.id.catalogDetailFragment }
        settle()
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
        assertEquals("Green Grocer / Weekly Fresh Deals", toolbar())
        backToMain()

        row(rv(), "Weekly Fresh Deals").findViewById<View>(R.id.btn_remove_from_list).performClick()
        press(dialog(), R.id.btn_dialog_cancel)
        assertEquals(listOf("11", "14"), favIds())
        row(rv(), "Weekly Fresh Deals").findViewById<View>(R.id.btn_remove_from_list).performClick()
        press(dialog(), R.id.btn_dialog_done)
        waitUntil("empty favourites") { page<FavoritesFragment>().requireView().findViewById<View>(R.id.catalogsEmpty).visibility == View.VISIBLE }
        // Only the hidden ended catalogue 14 is left, so the list shows nothing and the empty view
        // appears although a favourite remains stored.
        assertEquals(listOf("14"), favIds())
    }

    /**
     * With markets 1 and 2, the paged list shows 7 rows, and 5 once ended ones are hidden. Market
     * 3 alone leaves nothing after filtering, so the empty view shows with the spinner gone.
     * Opening a row marks catalogue 21 as viewed. A refresh reads the settings stored in the
     * database, and with the backend down a rebuild still ends on the empty view.
     */
    @Test
    fun lastAddedPagesThroughTheBackendKeptToMarketsAndSettingsAndOpensDetail() {
        start()
        favouriteMarkets("1", "2")
        tab(2)
        val f = { page<CatalogsLastAddedFragment>() }
        val rv = { f().requireView().findViewById<RecyclerView>(R.id.rv_catalogs) }
        val spinner = { f().requireView().findViewById<View>(R.id.avi_catalogs).visibility }
        val empty = { f().requireView().findViewById<View>(R.id.catalogsEmpty).visibility }
        val all = listOf(
            "Spring Festival: 5 gün sonra başlıyor", "Weekend Specials: Yarın başlıyor", "Kitchen Week: 3 gün sonra başlıyor",
            "Garden Season: Devam ediyor", "Weekly Fresh Deals: Devam ediyor",
            "Last Month's Offers: Sona erdi", "Winter Clearance: Sona erdi")
        awaitList(rv, all)
        assertEquals(View.GONE, spinner())
        assertEquals(View.GONE, empty())

        vm.updateSettings(SettingsData(showCatalogEnded = false))
        val running = listOf(
            "Spring Festival: 5 gün sonra başlıyor", "Weekend Specials: Yarın başlıyor", "Kitchen Week: 3 gün sonra başlıyor",
            "Garden Season: Devam ediyor", "Weekly Fresh Deals: Devam ediyor")
        awaitList(rv, running)

        // City Electronics has only ended catalogues: nothing is left over all pages
        favouriteMarkets("3")
        // Every page of market 3 is filtered out, so the list ends on the empty view rather than a
        // spinner.
        waitUntil("empty view") { empty() == View.VISIBLE }
        assertEquals(View.GONE, spinner())
        assertEquals(0, f().catalogAdapter.itemCount)

        favouriteMarkets("1", "2")
        awaitList(rv, running)
        assertEquals(View.GONE, empty())

        openDetail(rv(), "Garden Season")
        assertEquals("Home and Garden / Garden Season", toolbar())
        // The viewed flag is written in the background, so the test polls the database until
        // catalogue 21 is marked.
        waitUntil("viewed") { runBlocking { db.viewedCatalog().checkIfViewed("21") } == true }

        // a refresh loads the pages again with the stored settings; with the backend gone a rebuild
        // stops the spinner on the empty view
        backToMain()
        // Writes the setting straight to the database, bypassing updateSettings, so the refresh
        // shows the reload reads stored settings and brings back all 7 rows.
        runBlocking { db.settings().insert(SettingsData(showCatalogEnded = true)) }
        f().viewModel.invalidateData()
        awaitList(rv, all)
        // With the backend stopped, the rebuild's page loads fail; the spinner must still go away
        // and the empty view show.
        backend.shutdown()
        vm.updateSettings(SettingsData(showCatalogEnded = false))
        waitUntil("empty view") { empty() == View.VISIBLE }
        assertEquals(View.GONE, spinner())
    }
}
