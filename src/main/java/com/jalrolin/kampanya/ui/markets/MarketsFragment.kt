/*
 * Shows the list of markets and opens a market's catalog when it is tapped, sometimes with a
 * full-screen interstitial ad shown first. MarketsViewModel fetches the markets and its response
 * goes to MainViewModel.initMarkets. The filtered list that MainViewModel publishes comes back
 * through onChanged and fills the recycler. A tap stores the market in selectedMarket before any
 * ad is shown, because the navigation may run later from the ad callback instead of from the tap.
 */
package com.jalrolin.kampanya.ui.markets

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import com.jalrolin.kampanya.AktuelApplication
import com.jalrolin.kampanya.R
import com.jalrolin.kampanya.data.response.MarketData
import com.jalrolin.kampanya.databinding.FragmentMarketsBinding
import com.jalrolin.kampanya.ui.MainActivity
import com.jalrolin.kampanya.ui.MainActivityListener
import com.jalrolin.kampanya.ui.MainFragmentDirections
import com.jalrolin.kampanya.ui.MainViewModel
import com.jalrolin.kampanya.ui.base.BaseFragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import javax.inject.Inject

class MarketsFragment : BaseFragment(), Observer<Any>, MarketAdapter.MarketAdapterListener {

    @Inject
    lateinit var viewModel: MarketsViewModel

    @Inject
    lateinit var mainViewModel: MainViewModel

    /**
     * Set on each tap and read by goToCatalogs, which may run only once an ad has appeared; while
     * it is still null, goToCatalogs navigates nowhere.
     */
    private var selectedMarket: MarketData? = null

    /**
     * Holds a loaded ad that has not been dismissed yet; null means no ad is ready, so taps go
     * straight to the catalog.
     */
    private var mInterstitialAd: InterstitialAd? = null

    private var listener: MainActivityListener? = null

    /**
     * Lazy and held for the fragment's whole lifetime, so onCreateView hands back the same root
     * view each time the view is created again.
     */
    private val binding: FragmentMarketsBinding by lazy {
        FragmentMarketsBinding.inflate(layoutInflater)
    }

    private val adapter: MarketAdapter by lazy {
        MarketAdapter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as AktuelApplication).appComponent.inject(this)

        // The fragment also observes failure and loading values, but onChanged acts only on List
        // values, so these do not change the screen here.
        viewModel.responseFail.observe(this, this)
        viewModel.responseLoading.observe(this, this)

        // The raw response is not rendered directly; its data goes to MainViewModel, whose
        // filteredMarkets is what onChanged draws.
        viewModel.apiMarkets.observe(this) {
            mainViewModel.initMarkets(it?.data)
        }

        mainViewModel.filteredMarkets.observe(this, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The flag keeps the fetch, the listener lookup and the button wiring to the first view
        // creation; the reused binding already carries its click listener when the view is created
        // again.
        if (!hasInitializedRootView) {
            // The host activity is cast to MainActivity, so this fragment must be hosted there.
            listener = (activity as MainActivity)
            hasInitializedRootView = true
            viewModel.getMarkets()
            binding.btnAdd.setOnClickListener {
                navigate(MainFragmentDirections.actionMarketsFragmentToFilterFragment(true))
            }
        }
        // Runs on every view creation, so once a shown ad has been dismissed and cleared, the next
        // ad is requested only when the view is created again.
        loadAd()
    }

    override fun onResume() {
        super.onResume()
        // The menu is switched on only while the fragment is resumed and switched off in onPause,
        // so the filter item appears only while this fragment is in front.
        setHasOptionsMenu(true)
    }

    override fun onPause() {
        setHasOptionsMenu(false)
        super.onPause()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_add, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuFilter) {
            navigate(MainFragmentDirections.actionMarketsFragmentToFilterFragment(true))
            return false
        }
        return super.onOptionsItemSelected(item)
    }

    private fun loadAd() {
        val request = AdRequest.Builder().build()
        InterstitialAd.load(
            requireContext(),
            "ca-app-pub-0000000000000000/0000000000",
            request,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    // The callback is attached before the ad is stored, so it is already in place
                    // whenever onMarketClicked shows the ad.
                    interstitialAd.fullScreenContentCallback = fullScreenContentCallback
                    mInterstitialAd = interstitialAd
                }
            }
        )
    }

    private val fullScreenContentCallback = object : FullScreenContentCallback() {
        // Clearing the ad makes later taps go straight to goToCatalogs until loadAd stores a new
        // one.
        override fun onAdDismissedFullScreenContent() {
            mInterstitialAd = null
        }

        // Navigation starts when the ad appears, not when it closes, so the catalog screen is
        // reached while the ad is still on top.
        override fun onAdShowedFullScreenContent() {
            goToCatalogs()
        }
    }

    private fun goToCatalogs() {
        // listener stays null until the first onViewCreated, and in that case reCreateAd is
        // skipped.
        listener?.reCreateAd()
        selectedMarket?.let {
            super.navigate(
                MainFragmentDirections.actionMarketsFragmentToCatalogFragment(
                    it.id.toInt(),
                    it.name
                )
            )
        }
    }

    override fun onChangedData(t: Any?) {
        super.onChangedData(t)
    }

    override fun onMarketClicked(marketData: MarketData) {
        selectedMarket = marketData

        // The count is raised before canOpenAd is checked, so the tap that brings clickCount up to
        // interCount is the one that shows the ad.
        viewModel.addToClickCount()

        // Both a loaded ad and the counter check are needed; if either one fails, the tap
        // navigates at once.
        if (mInterstitialAd != null && viewModel.canOpenAd()) {
            mInterstitialAd?.show(requireActivity())
        } else {
            goToCatalogs()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Request code 0 with a true "changed" extra starts a fresh fetch; a missing extra
                // defaults to false and nothing happens.
                0 -> if (data != null) {
                    data.getBooleanExtra("changed", false).let { changed ->
                        if (changed) {
                            viewModel.getMarkets()
                        }
                    }
                }

                else -> {}
            }
        }
    }

    override fun onChanged(value: Any) {
        when (value) {
            is List<*> -> {
                // The adapter is attached only on the first list, so later lists just replace its
                // data.
                if (binding.rvMarkets.adapter == null) {
                    binding.rvMarkets.adapter = adapter
                }

                adapter.markets = value as List<MarketData>
                // A list with no favourite market shows the placeholder instead of the recycler.
                if (adapter.markets.isNullOrEmpty()) {
                    binding.marketsEmpty.visibility = View.VISIBLE
                    binding.rvMarkets.visibility = View.GONE
                } else {
                    binding.marketsEmpty.visibility = View.GONE
                    binding.rvMarkets.visibility = View.VISIBLE
                }
            }
        }
    }
}
