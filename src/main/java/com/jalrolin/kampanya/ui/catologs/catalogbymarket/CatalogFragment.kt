/*
 * Shows the catalogs of one market in a vertical list and opens a catalog's detail screen when an
 * item is tapped. The fragment observes the catalog list, failure and loading streams of its view
 * model through its own onChanged, and it observes the favourites and flag-pair streams of the
 * shared main view model. The catalogDetailOpened flag sets which of the two main-model observers
 * acts. While the detail screen is open, favourite changes only redraw the rows. After it closes,
 * a ("favChanged", true) pair reloads the list from the view model.
 */
package com.jalrolin.kampanya.ui.catologs.catalogbymarket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalrolin.kampanya.AktuelApplication
import com.jalrolin.kampanya.R
import com.jalrolin.kampanya.data.response.catalogs.CatalogData
import com.jalrolin.kampanya.data.response.catalogs.CatalogListResponse
import com.jalrolin.kampanya.databinding.FragmentCatalogsBinding
import com.jalrolin.kampanya.ui.MainViewModel
import com.jalrolin.kampanya.ui.base.BaseFragment
import com.jalrolin.kampanya.ui.catologs.CatalogListAdapter
import com.jalrolin.kampanya.ui.catologs.CatalogListener
import javax.inject.Inject

class CatalogFragment : BaseFragment(), Observer<Any?>, CatalogListener {
    private val args: CatalogFragmentArgs by navArgs()

    @Inject
    lateinit var viewModel: CatalogsViewModel

    @Inject
    lateinit var mainViewModel: MainViewModel

    /**
     * True from a catalog tap until the next onResume, that is, while the detail screen covers
     * this one.
     */
    private var catalogDetailOpened = false

    private val catalogAdapter: CatalogListAdapter by lazy {
        CatalogListAdapter(
            listener = this
        )
    }

    /**
     * Inflated once per fragment instance, so the same root view is given back when the user
     * returns from the detail screen.
     */
    private val binding by lazy {
        FragmentCatalogsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity?.application as AktuelApplication).appComponent.inject(this)

        // Observers use the fragment as lifecycle owner, so they stay registered while only the
        // view is torn down.
        viewModel.catalogs.observe(this, this)
        mainViewModel.favs.observe(this) {
            // Only redraws rows already bound, since favourites may change on the detail screen
            // without a new list being fetched.
            if (hasInitializedRootView && catalogDetailOpened) {
                catalogAdapter.notifyDataSetChanged()
            }
        }
        mainViewModel.booleanPair.observe(this) {
            if (hasInitializedRootView && !catalogDetailOpened) {
                // Any other key, or a false second value, is ignored.
                if (it.first == "favChanged" && it.second) {
                    viewModel.getCatalogsByMarketID(args.marketId)
                }
            }
        }

        viewModel.responseFail.observe(this, this)
        viewModel.responseLoading.observe(this, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The guard keeps setup and the network load to the first view creation, because the view
        // is reused when coming back.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            initViews()
            viewModel.getCatalogsByMarketID(args.marketId)
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning from the detail screen lands here, so later flag pairs trigger a reload again.
        if (catalogDetailOpened) {
            catalogDetailOpened = false
        }
    }

    private fun initViews() {
        binding.rvCatalogs.layoutManager = LinearLayoutManager(binding.rvCatalogs.context)
        binding.rvCatalogs.setHasFixedSize(true)
        binding.rvCatalogs.adapter = catalogAdapter
        binding.mtvCatalogEmpty.text = getString(R.string.prompt_empty_catalog_by_market)
    }

    override fun onCatalogClicked(item: CatalogData) {
        viewModel.toggleCatalogViewed(item)
        // The catalog's category name becomes the detail title and its caption becomes the
        // subtitle.
        val action = CatalogFragmentDirections.actionCatalogFragmentToCatalogDetailFragment(
            item,
            item.categoryName,
            item.caption
        )
        // Set before navigating so main-model events fired during the transition already take the
        // detail-screen branch.
        catalogDetailOpened = true
        navigate(action)
    }

    override fun onChangedData(t: Any?) {
        super.onChangedData(t)
    }

    override fun onChanged(value: Any?) {
        // A null value is treated as an empty catalog list
        if (value == null || value is CatalogListResponse) {
            val response = value as CatalogListResponse?
            if (response?.data.isNullOrEmpty()) {
                binding.catalogsEmpty.visibility = View.VISIBLE
                binding.rvCatalogs.visibility = View.GONE
            } else {
                binding.catalogsEmpty.visibility = View.GONE
                binding.rvCatalogs.visibility = View.VISIBLE
                catalogAdapter.catalogs = response?.data
            }
        }
    }
}
