/*
 * Shows a paged list of recently added catalogs, with a spinner and an empty prompt driven by the
 * adapter's load states. Observers registered in onCreate react to settings changes, market filter
 * changes and favourite changes made while no detail is open by calling recreateSources. That
 * method builds a new adapter, asks the view model for a new paged list, and rewires the
 * load-state and data collectors. The view is set up only once, guarded by hasInitializedRootView.
 * A catalog click marks the item viewed and opens its detail, so later favourite updates only
 * redraw rows.
 */
package com.jalrolin.kampanya.ui.catologs.lastadded

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalrolin.kampanya.AktuelApplication
import com.jalrolin.kampanya.R
import com.jalrolin.kampanya.data.app.SettingsData
import com.jalrolin.kampanya.data.network.ResultWrapperThrowable
import com.jalrolin.kampanya.data.response.catalogs.CatalogData
import com.jalrolin.kampanya.databinding.FragmentCatalogsBinding
import com.jalrolin.kampanya.ui.MainActivity
import com.jalrolin.kampanya.ui.MainActivityListener
import com.jalrolin.kampanya.ui.MainFragmentDirections
import com.jalrolin.kampanya.ui.MainViewModel
import com.jalrolin.kampanya.ui.base.BaseFragment
import com.jalrolin.kampanya.ui.catologs.CatalogListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Implementing Observer<Any?> lets one onChanged serve several LiveData sources of different
 * types.
 */
class CatalogsLastAddedFragment : BaseFragment(), Observer<Any?>, CatalogListener {

    @Inject
    lateinit var mainViewModel: MainViewModel

    @Inject
    lateinit var viewModel: LastAddedViewModel

    /**
     * The lazy binding lives as long as the fragment, so onCreateView hands back the same root
     * view every time it runs.
     */
    private val binding: FragmentCatalogsBinding by lazy {
        FragmentCatalogsBinding.inflate(layoutInflater)
    }

    private var listener: MainActivityListener? = null
    /**
     * Stays true from a catalog click until the next onResume, and decides whether favourite
     * changes redraw rows or rebuild the list.
     */
    private var catalogDetailOpened = false
    /**
     * Both jobs are kept so that rewiring can cancel the collectors that fed the previous adapter.
     */
    private var loadStateJob: Job? = null
    private var pagedListJob: Job? = null

    /**
     * Declared var because recreateSources replaces it, and the RecyclerView and load-state
     * collector must then be bound to the new instance.
     */
    var catalogAdapter: CatalogLastAddedAdapter = CatalogLastAddedAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as AktuelApplication).appComponent.inject(this)

        // All four sources go to onChanged, which acts only on SettingsData and ignores every
        // other value.
        viewModel.responseFail.observe(this, this)
        viewModel.responseLoading.observe(this, this)
        viewModel.booleanPair.observe(this, this)
        mainViewModel.settingsData.observe(this, this)

        // While a detail screen is open, the list is kept and only redrawn so that favourite marks
        // match.
        mainViewModel.favs.observe(this) {
            if (hasInitializedRootView && catalogDetailOpened) {
                catalogAdapter.notifyDataSetChanged()
            }
        }

        mainViewModel.booleanPair.observe(this) {
            // Only the pair ("favChanged", true) rebuilds the list, and only once the view exists
            // and no detail is open.
            if (hasInitializedRootView && !catalogDetailOpened && it.first == "favChanged" && it.second) {
                recreateSources()
            }
        }

        mainViewModel.filteredMarkets.observe(this) {
            if (hasInitializedRootView) {
                recreateSources()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the fragment comes back from the back stack the view is reused, so the listener,
        // views and collection are not set up a second time.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            listener = activity as MainActivity
            initViews()
            binding.mtvCatalogEmpty.text = getString(R.string.prompt_empty_last_added)

            captureCatalogData()
        }
    }

    private fun captureCatalogData() {
        // Cancelling first stops an older paged-list flow from feeding the current adapter.
        pagedListJob?.cancel()
        pagedListJob = lifecycleScope.launch {
            viewModel.catalogPagedList.collect {
                println("submitData")
                catalogAdapter.submitData(it)
            }
        }
    }

    private fun initViews() {
        // Starts in the loading state, with the spinner shown and the prompt hidden, until load
        // states arrive.
        binding.catalogsEmpty.visibility = View.GONE
        binding.aviCatalogs.visibility = View.VISIBLE

        // Only the current adapter's load states drive the spinner and the empty view.
        loadStateJob?.cancel()
        loadStateJob = lifecycleScope.launch {
            catalogAdapter.loadStateFlow
                .distinctUntilChanged()
                .collectLatest {
                    println(it.toString())

                    // A refresh error, an empty result or a failed call, stops the spinner. The
                    // empty prompt shows only if no rows are loaded.
                    if (it.refresh is LoadState.Error) {
                        binding.aviCatalogs.visibility = View.GONE
                        val noRows = catalogAdapter.itemCount == 0
                        binding.catalogsEmpty.visibility = if (noRows)  View.VISIBLE else View.GONE
                    }

                    // An append error carrying endOfList means no more pages will load. If this
                    // happens with 0 rows the prompt shows, and with 20 rows it stays hidden.
                    if (it.append is LoadState.Error && (it.append as LoadState.Error).error is ResultWrapperThrowable) {
                        if ((it.append as LoadState.Error).error is ResultWrapperThrowable && ((it.append as LoadState.Error).error as ResultWrapperThrowable).endOfList) {
                            binding.aviCatalogs.visibility = View.GONE
                            val noRows = catalogAdapter.itemCount == 0
                            binding.catalogsEmpty.visibility = if (noRows)  View.VISIBLE else View.GONE
                        }
                    }

                    // Any loaded row hides the spinner, even while later pages are still loading.
                    if (catalogAdapter.itemCount > 0) {
                        binding.aviCatalogs.visibility = View.GONE
                    }
                }
        }

        binding.rvCatalogs.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = catalogAdapter
        }
    }

    override fun onPause() {
        // The filter menu is offered only while this fragment is resumed.
        setHasOptionsMenu(false)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        setHasOptionsMenu(true)
        if (catalogDetailOpened) {
            catalogDetailOpened = false
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_filter, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menuFilter -> {
                navigate(
                    MainFragmentDirections.actionLastAddedFragmentToFilterFragment(
                        false
                    )
                )
                return false
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCatalogClicked(item: CatalogData) {
        // Set before navigating, so that favourite changes made on the detail screen redraw rows
        // instead of rebuilding the list.
        listener?.reCreateAd()
        viewModel.toggleCatalogViewed(item)
        val action = MainFragmentDirections.actionLastAddedFragmentToCatalogDetailFragment(
            item,
            item.categoryName,
            item.caption
        )
        catalogDetailOpened = true
        super.navigate(action)
    }

    override fun onChangedData(t: Any?) {
        super.onChangedData(t)
    }

    private fun recreateSources() {
        // The old adapter keeps its PagingData, so a fresh adapter is needed before the new paged
        // list is submitted.
        catalogAdapter = CatalogLastAddedAdapter(this)
        viewModel.reCreatePagedList()
        // initViews binds the spinner, prompt and RecyclerView to the new adapter before
        // captureCatalogData starts collecting the new list.
        initViews()
        captureCatalogData()
    }

    override fun onChanged(value: Any?) {
        when (value) {
            is SettingsData -> recreateSources()
        }
    }
}
