/*
 * Robolectric tests that start the app through AppTest against the local BackendServer and drive
 * it the way a user does. They cover logging in and the stored token, the register and profile
 * forms, the backend calls made through the app's own Api, push messages that become
 * notifications, drawer navigation, and the banner ad that hides while the keyboard is up.
 * drawer() taps a drawer item and then animates the drawer shut by hand. api() pulls the injected
 * Api out of LoginFragment's view model by reflection, and value() unwraps a call's result. Most
 * tests call launch() first; the push tests build only the messaging service.
 */
package com.jalrolin.kampanya

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.jalrolin.kampanya.data.app.SettingsData
import com.jalrolin.kampanya.data.network.ResultWrapper
import com.jalrolin.kampanya.data.request.BatchCatalogData
import com.jalrolin.kampanya.data.request.BatchCatalogRequest
import com.jalrolin.kampanya.data.request.BatchCategoryData
import com.jalrolin.kampanya.data.request.BatchCategoryRequest
import com.jalrolin.kampanya.data.request.CatalogFavRequest
import com.jalrolin.kampanya.data.request.CategoryFavRequest
import com.jalrolin.kampanya.data.request.RegisterRequest
import com.jalrolin.kampanya.data.response.ProfileResponse
import com.jalrolin.kampanya.network.Api
import com.jalrolin.kampanya.push.MyFirebaseMessagingService
import com.jalrolin.kampanya.ui.MainFragment
import com.jalrolin.kampanya.ui.account.AccountViewModel
import com.jalrolin.kampanya.ui.account.login.LoginFragment
import com.jalrolin.kampanya.ui.account.profile.ProfileFragment
import com.jalrolin.kampanya.ui.account.register.RegisterFragment
import com.jalrolin.kampanya.ui.splash.SplashActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDisplay
import java.time.Duration

class AccountPushDrawerJobsTest : AppTest() {

    /**
     * This is the preferences file where the app keeps "authToken"; the login test reads the token
     * straight from it.
     */
    private val prefs get() = app.getSharedPreferences("aktuel_secret_shared_pref", Context.MODE_PRIVATE)

    /** Opens the drawer and taps an item, as a user does. */
    private fun drawer(itemId: Int) {
        // openDrawer with animate set to false opens the drawer at once, and
        // performIdentifierAction runs the menu item as a tap would, which starts the closing
        // animation.
        val layout = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        layout.openDrawer(GravityCompat.START, false)
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(itemId, 0)
        // the drawer slides shut over frames: advance the clock and scroll it as a frame would
        repeat(100) {
            // At most 100 frames of 16 ms, about 1.6 s of looper time. DrawerLayout moves the
            // drawer in computeScroll, which nothing calls without real drawing, so each frame
            // calls it by hand. Once the drawer is shut, the rest of the loop does nothing.
            if (layout.isDrawerOpen(GravityCompat.START)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
                layout.computeScroll()
            }
        }
        // Fails here when 100 frames were not enough to close the drawer, before any check on the
        // new screen.
        assertFalse("drawer closes", layout.isDrawerOpen(GravityCompat.START))
        settle()
    }

    /**
     * Returns the TextInputLayout so the caller can read its error; editText!! throws if the
     * layout has no edit text.
     */
    private fun field(id: Int, text: String) =
        currentFragment.requireView().findViewById<TextInputLayout>(id).apply { editText!!.setText(text) }

    /** The app's own Api, held privately by the view model Dagger injects into LoginFragment. */
    private fun api(login: LoginFragment): Api =
        AccountViewModel::class.java.getDeclaredField("api").apply { isAccessible = true }.get(login.viewModel) as Api

    /**
     * Any result that is not Success fails the test with a ClassCastException, so network errors
     * surface at the call that caused them.
     */
    private fun <T> value(result: ResultWrapper<T>): T = (result as ResultWrapper.Success).value

    /**
     * Runs the login form's steps in order. A malformed address sets an error on the e-mail field.
     * An empty password sends no request. A wrong password shows the backend's message in a dialog
     * and stores no token. The right password returns to the main screen, stores a token, and lets
     * the user's favourites be fetched.
     */
    @Test
    fun logInChecksFieldsStoresTokenSendsItAsBearerAndGoesBack() {
        launch()
        drawer(R.id.loginFragment)
        val login = currentFragment as LoginFragment
        val click = { login.requireView().findViewById<View>(R.id.btn_login).performClick(); settle() }

        val mail = field(R.id.til_login_email, "demo@kampanya")
        field(R.id.til_login_password, "secret123")
        click()
        // This address fails the fragment's e-mail check, so the error appears on the layout
        // before anything is sent.
        assertEquals(app.getString(R.string.error_validate_email), mail.error)
        field(R.id.til_login_email, "demo@kampanya.example")
        field(R.id.til_login_password, "")
        click()
        // responseLoading is still null here, which shows the click started no request at all.
        assertNull("nothing sent", login.viewModel.responseLoading.value)

        field(R.id.til_login_password, "wrong-password")
        click()
        waitUntil("error dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.mtv_dialog_message).text
        assertEquals("Wrong mail address or password", message.toString())
        // A failed login leaves the token key absent, not empty.
        assertNull(prefs.getString("authToken", null))

        field(R.id.til_login_password, "secret123")
        click()
        waitUntil("back to the main screen") { navController.currentDestination?.id == R.id.mainFragment }
        assertTrue(prefs.getString("authToken", null)!!.isNotEmpty())
        // favourites of a user answer only a request carrying "Authorization: Bearer <token>"
        val favs = value(runBlocking { api(login).favMarkets() })
        assertEquals(false, favs.error)
        assertEquals(emptyList<Any>(), favs.data)
    }

    /**
     * Checks only that each form field and button is shown; isShown also needs every ancestor
     * visible and the view attached.
     */
    @Test
    fun registerAndProfileScreensShowTheirForms() {
        launch()
        drawer(R.id.registerFragment)
        assertTrue(currentFragment is RegisterFragment)
        for (id in listOf(R.id.til_register_name, R.id.til_register_email, R.id.til_register_password,
                R.id.til_register_password_validate, R.id.btn_register))
            assertTrue(currentFragment.requireView().findViewById<View>(id).isShown)
        drawer(R.id.profileFragment)
        assertTrue(currentFragment is ProfileFragment)
        for (id in listOf(R.id.til_profile_name, R.id.til_profile_email, R.id.btn_profile_update,
                R.id.til_profile_old_password, R.id.til_profile_password, R.id.btn_profile_update_password))
            assertTrue(currentFragment.requireView().findViewById<View>(id).isShown)
    }

    /**
     * The explicit Unit type argument makes the test method return void, which JUnit requires.
     */
    @Test
    fun remainingApiCallsReachTheBackendForALoggedInUser() = runBlocking<Unit> {
        launch()
        drawer(R.id.loginFragment)
        val login = currentFragment as LoginFragment
        val api = api(login)
        // Without a token the backend still answers Success, with a message in the payload, so
        // value() does not throw here.
        assertEquals("Log in first", value(api.favMarkets()).message)

        val profile: ProfileResponse = value(api.register(RegisterRequest("New User", "new@kampanya.example", "pass1234", "pass1234")))
        assertEquals("New User", profile.profileData.fullname)
        // Passing the token from the register response logs the new user in, so the favourite
        // calls below are answered for this user.
        login.viewModel.changeLoginStatus(profile.token)

        assertEquals("Market added to favourites", value(api.addFavMarket(CategoryFavRequest(1))).message)
        // Ids 2, 1 and 3 are sent while 1 is already a favourite, and the message counts 2, so a
        // market that is already a favourite is not added again.
        assertEquals("Markets added to favourites: 2",
            value(api.addFavMarkets(BatchCategoryRequest(listOf(BatchCategoryData(2), BatchCategoryData(1), BatchCategoryData(3))))).message)
        // The ids come back as strings, ascending, no matter in which order they were added.
        assertEquals(listOf("1", "2", "3"), value(api.favMarkets()).data!!.map { it.id })

        assertEquals("Catalogue added to favourites", value(api.addFavCatalog(CatalogFavRequest(1, 11))).message)
        assertEquals("Catalogues added to favourites: 1",
            value(api.addFavCatalogs(BatchCatalogRequest(listOf(BatchCatalogData(2, 21))))).message)
        val catalogs = value(api.favCatalogs())
        assertEquals(listOf("11", "21"), catalogs.data!!.map { it.id })
        // The first favourite catalogue carries the registered user's id, tying favourites to the
        // account that made them.
        assertEquals(profile.profileData.id, catalogs.data!![0].user_id)
    }

    /**
     * initializeApp throws if a default FirebaseApp already exists, hence the check. Passing null
     * settings keeps whatever the service's database already holds.
     */
    private fun pushService(settings: SettingsData?): MyFirebaseMessagingService {
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app,
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("p").setApiKey("k").build())
        // On newer API levels the app can post notifications only with this permission granted.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // The settings row is in place before any intent is handled, so the service reads it when
        // the message arrives.
        if (settings != null) runBlocking { service.db.settings().insert(settings) }
        return service
    }

    /**
     * A MESSAGING_EVENT intent with a message id, the notification flag, a title and a body; the
     * second push test also sends an intent that has only a title extra.
     */
    private fun pushIntent() = Intent("com.google.firebase.MESSAGING_EVENT")
        .putExtra("google.message_id", "m1").putExtra("gcm.n.e", "1")
        .putExtra("gcm.notification.title", "New catalogue").putExtra("gcm.notification.body", "Green Grocer has a new one")

    /**
     * Every notification posted through the shadowed NotificationManager so far in this test.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun pushMessageBecomesANotificationAsTheSettingsSay() {
        // Ringing on and vibration off; the posted notification must carry the push title and
        // body, use channel "MESSAGE", and open SplashActivity when tapped.
        pushService(SettingsData(notificationRing = true, notificationVibrate = false)).handleIntent(pushIntent())
        waitUntil("notification") { notifications.isNotEmpty() }
        // single() fails on zero or several notifications, so exactly one was posted.
        val n = notifications.single()
        assertEquals("New catalogue", n.extras.getString("android.title"))
        assertEquals("Green Grocer has a new one", n.extras.getString("android.text"))
        assertEquals("MESSAGE", n.channelId)
        // a tap on it opens the app
        assertEquals(SplashActivity::class.java.name, shadowOf(n.contentIntent).savedIntent.component?.className)
    }

    /**
     * Sends both an intent with only a title and a complete push while showNotifications is false.
     * There is no condition to wait for, so settle(20) gives twice the default rounds before
     * counting.
     */
    @Test
    fun pushWithASingleExtraOrNotificationsOffPostsNothing() {
        val service = pushService(SettingsData(showNotifications = false))
        service.handleIntent(Intent().putExtra("gcm.notification.title", "Only a title"))
        service.handleIntent(pushIntent())
        settle(20)
        assertEquals(0, notifications.size)
    }

    /**
     * The main screen's ViewPager2 page; the test reads it after each drawer tap.
     */
    private val tab get() = currentFragment.requireView().findViewById<ViewPager2>(R.id.vp_main).currentItem

    /**
     * Favourites, last added and markets move the main pager to pages 0, 2 and 1. The six other
     * items each navigate to the destination with the same id. Going back to favourites from a
     * pushed screen lands on MainFragment at page 0. The store links use the web address until a
     * store app can handle market links.
     */
    @Test
    fun drawerLinksSwitchTabsOpenScreensAndStartTheStore() {
        launch()
        drawer(R.id.navFavorites)
        assertEquals(0, tab)
        drawer(R.id.navLastAdded)
        assertEquals(2, tab)
        drawer(R.id.navMarkets)
        assertEquals(1, tab)

        for (id in listOf(R.id.reminderListFragment, R.id.shoppingListFragment, R.id.loginFragment,
                R.id.registerFragment, R.id.profileFragment, R.id.settingsFragment)) {
            drawer(id)
            assertEquals(id, navController.currentDestination?.id)
        }
        drawer(R.id.navFavorites)
        // 200 ms of looper time lets the return to the main screen finish before the fragment and
        // tab are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(currentFragment is MainFragment)
        assertEquals(0, tab)

        drawer(R.id.otherApps)
        // No installed app handles market links here, so "other apps" starts a plain ACTION_VIEW
        // on the store's developer web page.
        val other = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, other.action)
        assertTrue(other.dataString!!.startsWith("https://play.google.com/store/apps/developer?id="))
        drawer(R.id.rateApp)
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", shadowOf(app).nextStartedActivity.dataString)
        // with a store app that opens market: links, rate app goes there
        val store = ComponentName("com.android.vending", "Store")
        shadowOf(app.packageManager).addActivityIfNotPresent(store)
        shadowOf(app.packageManager).addIntentFilterForActivity(store,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("market") })
        drawer(R.id.rateApp)
        assertEquals("market://details?id=${app.packageName}", shadowOf(app).nextStartedActivity.dataString)
    }

    /**
     * The ad container holds one child whose adView is visible. Halving the display height and
     * then dispatching a global layout hides the container; restoring the height and dispatching
     * again shows it. With a root height of 1920, for example, the display becomes 960 and then
     * 1920 again.
     */
    @Test
    fun bannerAdLoadsIntoAdContainerWhichHidesWhileTheKeyboardIsOpen() {
        launch()
        val container = activity.findViewById<View>(R.id.adContainer) as android.view.ViewGroup
        assertEquals(1, container.childCount)
        assertTrue(container.getChildAt(0).findViewById<View>(R.id.adView).visibility == View.VISIBLE)

        // the keyboard takes the lower half: the visible display frame (the display here) shrinks
        val content = activity.findViewById<View>(R.id.main_content)
        val display = shadowOf(ShadowDisplay.getDefaultDisplay())
        val height = content.rootView.height
        display.setHeight(height / 2)
        // The layout listener runs only when dispatched, so each height change needs its own
        // dispatch before the visibility is checked.
        content.viewTreeObserver.dispatchOnGlobalLayout()
        assertEquals(View.GONE, container.visibility)
        display.setHeight(height)
        content.viewTreeObserver.dispatchOnGlobalLayout()
        assertEquals(View.VISIBLE, container.visibility)
    }
}
