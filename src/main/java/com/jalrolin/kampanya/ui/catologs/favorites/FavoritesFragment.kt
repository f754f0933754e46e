/*
 * Shows the user's favorite catalogs in a list fed by the shared main view model, which this
 * fragment observes as one untyped observer and handles by the value's type. A catalog list
 * replaces the adapter contents and switches between the list and the empty placeholder, while a
 * settings change reloads the favorites. Tapping a catalog first asks the favorites view model for
 * that catalog by id and navigates only if the answer still carries an id. Removing a favorite,
 * whether from the delete icon or from the unavailable prompt, goes through toggleFavorites with
 * false.
 */
package com.jalrolin.kampanya.ui.catologs.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalrolin.kampanya.AktuelApplication
import com.jalrolin.kampanya.R
import com.jalrolin.kampanya.data.app.SettingsData
import com.jalrolin.kampanya.data.response.catalogs.CatalogData
import com.jalrolin.kampanya.data.response.catalogs.CatalogListResponse
import com.jalrolin.kampanya.databinding.FragmentCatalogsBinding
import com.jalrolin.kampanya.ui.MainActivity
import com.jalrolin.kampanya.ui.MainActivityListener
import com.jalrolin.kampanya.ui.MainFragmentDirections
import com.jalrolin.kampanya.ui.MainViewModel
import com.jalrolin.kampanya.ui.base.BaseFragment
import com.jalrolin.kampanya.ui.catologs.CatalogListAdapter
import com.jalrolin.kampanya.ui.catologs.CatalogListenerWithDelete
import com.jalrolin.kampanya.views.dialogs.ErrorDialog
import javax.inject.Inject

class FavoritesFragment : BaseFragment(), Observer<Any>, CatalogListenerWithDelete {

    private var listener: MainActivityListener? = null

    @Inject lateinit var mainViewModel: MainViewModel
    @Inject lateinit var favoritesViewModel: FavoritesViewModel

    /**
     * Inflated once per fragment instance, so onCreateView hands back the same root view every
     * time the fragment's view is recreated.
     */
    private val binding by lazy { FragmentCatalogsBinding.inflate(layoutInflater) }
    private val catalogAdapter: CatalogListAdapter by lazy { CatalogListAdapter(listener = this, showDeleteIcon = true) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as AktuelApplication).appComponent.inject(this)

        // Observed with the fragment itself as owner rather than the view lifecycle, which matches
        // the binding that outlives the view; all four sources land in onChanged.
        mainViewModel.favs.observe(this, this)
        mainViewModel.responseFail.observe(this, this)
        mainViewModel.responseLoading.observe(this, this)
        mainViewModel.settingsData.observe(this, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because the root view is reused, setup runs only on the first onViewCreated, and later
        // recreations keep the adapter and listener already attached.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            initViews()

            listener = (activity as MainActivity)
            // Loads favorites only when the shared model holds no value yet, so a list already
            // cached there is not fetched again.
            if (mainViewModel.favs.value == null)
                mainViewModel.invalidateFavorites()
        }
    }

    private fun initViews() {
        with(binding.rvCatalogs) {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = catalogAdapter
        }
    }

    override fun onChangedData(t: Any?) {
        super.onChangedData(t)
    }

    override fun onCatalogClicked(item: CatalogData) {
        // Make sure the catalog still exists before opening it; otherwise offer to drop it from favorites
        favoritesViewModel.observeNextCheck(viewLifecycleOwner) {
            if (it.data?.id != null) {
                listener?.reCreateAd()
                navigate(MainFragmentDirections.actionLastAddedFragmentToCatalogDetailFragment(item, item.categoryName, item.caption))
            } else {
                ErrorDialog(
                    requireContext(),
                    getString(R.string.prompt_catalog_not_available_fav)
                ) { mainViewModel.toggleFavorites(item, false) }.show()
            }
        }
        favoritesViewModel.getSingleCatalogByID(item.id.toInt())
    }

    override fun onDeleteCatalogClicked(item: CatalogData) {
        ErrorDialog(
            requireContext(),
            getString(R.string.prompt_catalog_delete_fav_confirm, item.caption),
            true,
            { mainViewModel.toggleFavorites(item, false) }
        ).show()
    }

    override fun onChanged(data: Any?) {
        when (data) {
            is CatalogListResponse -> {
                // A null list is handed to the adapter as is and counts as empty for the
                // visibility switch below.
                catalogAdapter.catalogs = data.data
                if (data.data.isNullOrEmpty()) {
                    binding.catalogsEmpty.visibility = View.VISIBLE
                    binding.rvCatalogs.visibility = View.GONE

                } else {
                    binding.catalogsEmpty.visibility = View.GONE
                    binding.rvCatalogs.visibility = View.VISIBLE
                }
            }
            is SettingsData -> {
                // Any settings change reloads the favorites, and the reloaded list comes back
                // through the CatalogListResponse branch above.
                mainViewModel.invalidateFavorites()
            }
        }
    }
}
