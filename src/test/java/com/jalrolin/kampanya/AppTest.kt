package com.jalrolin.kampanya

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.google.android.material.tabs.TabLayout
import com.jalrolin.kampanya.ui.MainActivity
import com.jalrolin.kampanya.ui.MainViewModel
import com.jalrolin.kampanya.ui.markets.MarketsFragment
import com.jalrolin.kampanya.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Runs the app as its host does: the backend replacement on this machine, the Application from the
 * manifest, then the launcher SplashActivity on to MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val backend = BackendServer()
    val app: Application get() = RuntimeEnvironment.getApplication()
    val component get() = (app as AktuelApplication).appComponent
    lateinit var main: ActivityController<MainActivity>
    val activity: MainActivity get() = main.get()

    @Before
    fun startBackend() {
        System.setProperty(BackendServer.URL_PROPERTY, backend.start())
    }

    @After
    fun stopBackend() {
        if (::main.isInitialized) main.pause().stop().destroy()
        backend.shutdown()
    }

    /** Idles the main looper until the condition holds, while network and database threads work. */
    fun waitUntil(what: String = "condition", timeoutMs: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Waits for [actual] to equal [expected], and on timeout fails showing what was last seen. */
    fun <T> awaitEquals(expected: T, actual: () -> T) {
        var seen: T? = null
        runCatching { waitUntil { seen = actual(); seen == expected } }
        assertEquals(expected, seen)
    }

    /** Lets pending work finish: a few rounds of idling with pauses for background threads. */
    fun settle(rounds: Int = 10) = repeat(rounds) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(30)
    }

    /** Starts SplashActivity with the notification permission granted and follows it to MainActivity. */
    fun launch(): MainActivity {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        var next: Intent? = null
        waitUntil("MainActivity to start") {
            next = shadowOf(splash.get()).nextStartedActivity
            next != null
        }
        main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        settle()
        return activity
    }

    val navController get() = activity.navController!!

    /** The fragment shown by the nav host. */
    val currentFragment: Fragment
        get() = (activity.supportFragmentManager.findFragmentById(R.id.fragmentHosting) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /** A tab page of the main screen (favourites, markets, last added). */
    inline fun <reified T : Fragment> page(): T =
        currentFragment.childFragmentManager.fragments.filterIsInstance<T>().first()

    /** The main screen's MainViewModel, once the markets from the backend have arrived. */
    fun markets(): MainViewModel =
        page<MarketsFragment>().mainViewModel.also { vm -> waitUntil("markets") { vm.allMarkets.value != null } }

    /** Presses back, as on the device, and waits for the main screen. */
    fun backToMain() {
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil("main screen") { navController.currentDestination?.id == R.id.mainFragment }
        settle()
    }

    /** Selects a tab of the main screen as a tap on it does. */
    fun tab(position: Int) {
        activity.findViewById<TabLayout>(R.id.tl_bid_home).getTabAt(position)!!.select()
        settle()
    }

    /** Lays out a RecyclerView so its rows are bound, and returns the bound row views. */
    fun rows(recycler: RecyclerView): List<View> {
        recycler.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY)
        )
        recycler.layout(0, 0, 1080, 20000)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }
}
