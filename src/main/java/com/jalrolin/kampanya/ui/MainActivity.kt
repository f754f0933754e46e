/*
 * Hosts the navigation drawer, the toolbar and the fragment container, and shows a banner ad at
 * the bottom. onCreate connects the toolbar to the NavController of the fragmentHosting host. Each
 * destination change then hides the keyboard and sets the title and subtitle from that
 * destination's arguments. Drawer items open store pages, switch MainFragment's pager through the
 * registered MainFragmentListener, or navigate by item id. A layout listener watches for the soft
 * keyboard and hides the ad container while it is open. A loaded ad is put into that container
 * only after it has loaded.
 */
package com.jalrolin.kampanya.ui

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import androidx.core.view.GravityCompat
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupWithNavController
import com.jalrolin.kampanya.AktuelApplication
import com.jalrolin.kampanya.R
import com.jalrolin.kampanya.databinding.ActivityMainBinding
import com.jalrolin.kampanya.ui.base.BaseActivity
import com.jalrolin.kampanya.utils.transparentStatus
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

class MainActivity : BaseActivity(), View.OnFocusChangeListener, MainActivityListener {
    /**
     * Last seen keyboard state, so the layout listener reports only changes and not every layout
     * pass.
     */
    private var isKeyboardShowing = false
    private lateinit var binding: ActivityMainBinding
    private val destinationChangeListener: NavController.OnDestinationChangedListener by lazy {
        NavController.OnDestinationChangedListener { controller, destination, arguments ->
            hideKeyboard()
            val title = arguments?.getString("title")
            // A missing subtitle becomes empty, so the previous destination's subtitle is cleared.
            // A missing title leaves the old one shown.
            val subtitle = arguments?.getString("subtitle").orEmpty()
            // Any nonzero gravity, including the Gravity.CENTER default, centers the title and
            // subtitle. Only an explicit 0 left-aligns them.
            val titleGravity = arguments?.getInt("titleGravity", Gravity.CENTER) ?: Gravity.CENTER
            title?.let {
                // The activity title, the action bar and the toolbar all get the same text, so
                // they stay in step.
                this.title = it
                supportActionBar?.title = it
                binding.toolbar.title = it
            }
            supportActionBar?.subtitle = subtitle
            binding.toolbar.subtitle = subtitle
            binding.toolbar.isTitleCentered = titleGravity != 0
            binding.toolbar.isSubtitleCentered = titleGravity != 0
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        (application as AktuelApplication).appComponent.inject(this)

        setSupportActionBar(binding.toolbar)
        transparentStatus()

        supportActionBar?.setDisplayShowTitleEnabled(true)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragmentHosting) as NavHostFragment
        // navController is declared outside this class and is nullable, which is why the calls
        // below use ?.
        navController = navHostFragment.navController
        // Back goes through the NavController, so its back stack follows the fragments' pops.
        (navController as NavHostController).setOnBackPressedDispatcher(onBackPressedDispatcher)

        // Runs on every navigation, so the arguments of each screen decide the toolbar text.
        navController?.addOnDestinationChangedListener(destinationChangeListener)

        navController?.let {
            // At top-level destinations the toolbar button opens drawerLayout instead of going up.
            // When up cannot navigate, the fallback returns false and nothing else happens.
            binding.toolbar.setupWithNavController(
                it, AppBarConfiguration.Builder(it.graph)
                    .setOpenableLayout(binding.drawerLayout)
                    .setFallbackOnNavigateUpListener { false }
                    .build()
            )
        }
        initViews()
    }

    /**
     * Returns false when there is no controller or nothing to pop.
     */
    override fun onSupportNavigateUp() = navController?.navigateUp() ?: false

    private fun initViews() {
        initNavClickListener()
        setAdView()

        // Activity'deki ekran yüksekliği ile sekme yüksekliği farkını hesapla
        binding.mainContent.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            binding.mainContent.getWindowVisibleDisplayFrame(r)
            val screenHeight = binding.mainContent.rootView.height
            // The visible frame ends where the keyboard begins, so the keyboard height is the root
            // height minus the frame bottom. Example: root height 2000 and frame bottom 1200 give
            // 800, which is above 2000 × 0.15 = 300, so the keyboard counts as open. A frame
            // bottom of 1900 gives 100, so it counts as closed.
            val keypadHeight = screenHeight - r.bottom

            if (keypadHeight > screenHeight * 0.15) {
                // Klavye açıksa
                if (!isKeyboardShowing) {
                    // Global layout fires on every layout pass, so only a change of state calls
                    // onKeyboardVisibilityChanged.
                    isKeyboardShowing = true
                    onKeyboardVisibilityChanged(true)
                }
            } else {
                // Klavye kapalıysa
                if (isKeyboardShowing) {
                    isKeyboardShowing = false
                    onKeyboardVisibilityChanged(false)
                }
            }
        }
    }

    /**
     * Hides the whole ad container while the keyboard is open and shows it again when the keyboard
     * closes, whether or not an ad has loaded.
     */
    private fun onKeyboardVisibilityChanged(opened: Boolean) {
        if (opened){
            binding.adContainer.visibility = View.GONE
        }else{
            binding.adContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Posting defers the work until the container has been laid out. Each call builds a fresh
     * AdView and requests an ad. The container changes only when a load succeeds, so a failed
     * request leaves the earlier content in place.
     */
    private fun setAdView()=
    binding.adContainer.post {
        // set Admob
        val adLayout: View =
            layoutInflater.inflate(R.layout.layout_adview, binding.adContainer, false)
        // The layout above is inflated without attaching, so the container keeps its current
        // content until onAdLoaded adds this layout.
        val adView: AdView = adLayout.findViewById(R.id.adView)
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                // Removing first keeps a single ad when reCreateAd leads to another successful
                // load.
                binding.adContainer.removeAllViews()
                binding.adContainer.addView(adLayout)
                adView.visibility = View.VISIBLE
                adLayout.visibility = View.VISIBLE
            }
        }
        adView.loadAd(AdRequest.Builder().build())
    }

    private fun initNavClickListener() {
        binding.navView.setNavigationItemSelectedListener { mi ->
            when (mi.itemId) {
                R.id.otherApps -> {
                    // The Play Store launch intent is reused only if it resolves. It is turned
                    // into a VIEW of the developer page URL.
                    var intent =
                        packageManager.getLaunchIntentForPackage("com.android.vending")
                    if (intent?.resolveActivity(packageManager) != null) {
                        intent.action = Intent.ACTION_VIEW
                        intent.data =
                            Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")
                        startActivity(intent)
                    } else {
                        // Without that package, a market: URI is tried. If no app handles it, the
                        // developer page web URL is opened instead.
                        intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse("market://dev?id=" + "Example+Developer")
                        if (intent.resolveActivity(packageManager) != null)
                            startActivity(intent)
                        else {
                            intent.data =
                                Uri.parse("https://play.google.com/store/apps/developer?id=" + "Sample+Studio")
                            startActivity(intent)
                        }
                    }

                }

                R.id.rateApp -> {
                    // Opens this app's store listing by package name through market:, falling back
                    // to the web listing.
                    var intent =
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivity(intent)
                    } else {
                        intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                        )
                        startActivity(intent)
                    }
                }
                R.id.navFavorites -> {
                    // MainFragment registers itself as mainFragmentListener when its view is
                    // created. After navigating there, the call is therefore posted 150 ms later.
                    // If MainFragment is already current, the call is direct. The favorites,
                    // last-added and markets entries select pager pages 0, 2 and 1.
                    if (navController?.currentDestination?.id != R.id.mainFragment) {
                        navigate(R.id.mainFragment)
                        binding.navView.postDelayed({ mainFragmentListener?.onFavClicked() }, 150)
                    } else {
                        mainFragmentListener?.onFavClicked()
                    }
                }
                R.id.navLastAdded -> {
                    if (navController?.currentDestination?.id != R.id.mainFragment) {
                        navigate(R.id.mainFragment)
                        binding.navView.postDelayed({ mainFragmentListener?.onLastClicked() }, 150)
                    } else {
                        mainFragmentListener?.onLastClicked()
                    }
                }
                R.id.navMarkets -> {
                    if (navController?.currentDestination?.id != R.id.mainFragment) {
                        navigate(R.id.mainFragment)
                        binding.navView.postDelayed({ mainFragmentListener?.onMainClicked() }, 150)
                    } else {
                        mainFragmentListener?.onMainClicked()
                    }
                }
                else -> {
                    // Any other item id is passed to navigate as a destination id, but only when a
                    // controller exists.
                    navController?.let {
                        navigate(mi.itemId)
                    }
                }
            }
            // Closing the drawer and returning true runs for every item, marking it handled.
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            true
        }
    }

    /**
     * Menu items whose id matches a graph destination navigate there. Other items fall through to
     * the default handling, as do all items when there is no controller.
     */
    override fun onOptionsItemSelected(item: MenuItem) =
        navController?.let {
            item.onNavDestinationSelected(it) || super.onOptionsItemSelected(item)
        } ?: super.onOptionsItemSelected(item)

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        println("Burda")
    }

    /**
     * Set by MainFragment in onViewCreated and null until then, so drawer page requests made
     * earlier do nothing.
     */
    private var mainFragmentListener: MainFragmentListener? = null
    fun registerListener(mainFragmentListener: MainFragmentListener) {
        this.mainFragmentListener = mainFragmentListener
    }

    /**
     * After clearing, drawer page requests do nothing until a fragment registers again.
     */
    fun unregisterListener() {
        mainFragmentListener = null
    }

    /**
     * Builds and loads a new ad through setAdView. The ad already shown is replaced only once the
     * new one loads.
     */
    override fun reCreateAd() {
        setAdView()
    }
}
