/*
 * Shows the stored shopping lists in a RecyclerView, or an empty-state image and text when there
 * are none, and handles the adapter's edit and delete callbacks. Injection runs in onCreateView,
 * so viewModel is set before onViewCreated uses it. onViewCreated builds the adapter once, then
 * observes the view model's list and asks it to load, so every loaded list reaches onChanged.
 * Deletion waits for a confirm dialog, and the view model then reloads the list, which updates
 * this screen through the same observer.
 */
package com.jalrolin.kampanya.ui.shoppingList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.jalrolin.kampanya.AktuelApplication
import com.jalrolin.kampanya.R
import com.jalrolin.kampanya.data.app.ShoppingListData
import com.jalrolin.kampanya.databinding.FragmentShoppingListBinding
import com.jalrolin.kampanya.ui.base.BaseFragment
import com.jalrolin.kampanya.views.dialogs.ErrorDialog
import javax.inject.Inject

class ShoppingListFragment :
    BaseFragment(),
    Observer<List<ShoppingListData>>,
    ShoppingListAdapter.ShoppingListAdapterListener {

    @Inject
    lateinit var viewModel: ShoppingListViewModel

    /**
     * Inflated once per fragment instance, so the same root view is returned again when the view
     * is recreated.
     */
    private val binding: FragmentShoppingListBinding by lazy {
        FragmentShoppingListBinding.inflate(layoutInflater)
    }

    private lateinit var adapter: ShoppingListAdapter

    /**
     * A null or empty list shows the empty state and hides the RecyclerView; adapter is always set
     * first because initViews runs before the observer is attached.
     */
    override fun onChanged(t: List<ShoppingListData>?) {
        adapter.shoppingList = t
        if (t.isNullOrEmpty()) {
            binding.ivShoppingListEmpty.isVisible = true
            binding.mtvShoppingListEmpty.isVisible = true
            binding.rvShoppingList.isVisible = false
        } else {
            binding.ivShoppingListEmpty.isVisible = false
            binding.mtvShoppingListEmpty.isVisible = false
            binding.rvShoppingList.isVisible = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (requireActivity().application as AktuelApplication).appComponent.inject(this)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding root survives view recreation, so the adapter and click listener are set up
        // only the first time.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            initViews()
        }

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed; the
        // load is requested after observing so its result is delivered here.
        viewModel.shoppingList.observe(viewLifecycleOwner, this)
        viewModel.getShoppingList()
    }

    private fun initViews() {
        adapter = ShoppingListAdapter(
            listener = this
        )
        binding.rvShoppingList.adapter = adapter
        // Navigates with no list argument, unlike editShoppingList, which passes the chosen list
        // to the same destination.
        binding.btnAddShoppingList.setOnClickListener {
            navigate(
                R.id.action_shoppingListFragment_to_shoppingListAddFragment
            )
        }
    }

    override fun editShoppingList(shoppingList: ShoppingListData) {
        navigate(
            ShoppingListFragmentDirections.actionShoppingListFragmentToShoppingListAddFragment(
                shoppingList = shoppingList
            )
        )
    }

    /**
     * Deletion only runs if the user confirms; the view model reloads the list afterwards.
     */
    override fun deleteShoppingList(shoppingList: ShoppingListData) {
        ErrorDialog(
            requireContext(),
            getString(R.string.prompt_delete_shopping_list_confirm),
            showCancelButton = true,
            function = { viewModel.toggleShoppingList(shoppingList, addToList = false) }
        ).show()
    }
}
