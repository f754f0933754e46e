/*
 * Lets the user build or edit a shopping list made of a title and a variable number of inflated
 * item rows, each with a product name, a quantity and a unit/kg choice. initViews wires the add,
 * remove and save buttons. When a list comes in through the navigation arguments, it replaces the
 * default rows with one row per stored item. Saving reads every row back into ShoppingListData and
 * hands it to the view model. The fragment closes itself once booleanPair reports the change.
 */
package com.jalrolin.kampanya.ui.shoppingList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.navigation.fragment.navArgs
import com.jalrolin.kampanya.AktuelApplication
import com.jalrolin.kampanya.R
import com.jalrolin.kampanya.data.app.ShoppingListData
import com.jalrolin.kampanya.data.app.ShoppingListItem
import com.jalrolin.kampanya.databinding.FragmentShoppingListAddBinding
import com.jalrolin.kampanya.ui.base.BaseFragment
import com.jalrolin.kampanya.utils.validate
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject

class ShoppingListAddFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: ShoppingListViewModel
    /**
     * Inflated lazily once and kept for the fragment's whole lifetime, so a later onCreateView
     * returns the same root, still holding the rows the user already added.
     */
    private val binding: FragmentShoppingListAddBinding by lazy { FragmentShoppingListAddBinding.inflate(layoutInflater) }
    private val args: ShoppingListAddFragmentArgs by navArgs()

    /**
     * Injection runs here, before onViewCreated touches viewModel; reading the lateinit field any
     * earlier would throw.
     */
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
        // The binding survives view recreation, so this guard stops listeners, observers and
        // edit-mode rows from being set up twice on the same views.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true

            // Observers are tied to the fragment's lifecycle, so they outlive its view.
            viewModel.responseLoading.observe(this) { onChangedData(it) }

            initViews()

            // The screen closes only on the key "shoppingListChanged" with a true flag; this
            // observer ignores any other pair.
            viewModel.booleanPair.observe(this) {
                if (it.first == "shoppingListChanged" && it.second)
                    requireActivity().onBackPressed()
            }
        }
    }

    private fun initViews() {
        binding.btnAddMore.setOnClickListener {
            // Inflated with attachToRoot false so the row gets the container's layout params, then
            // added explicitly.
            layoutInflater.inflate(R.layout.item_shopping_list_unit_add, binding.llShoppingListAddItemContainer, false)
                .apply {
                    binding.llShoppingListAddItemContainer.addView(this)

                    // The remove button appears only once there are at least two rows, so it
                    // cannot be used to drop a single remaining row.
                    if (binding.llShoppingListAddItemContainer.childCount > 1)
                        binding.btnAddRemove.visibility = View.VISIBLE
                }
        }

        binding.btnAddRemove.setOnClickListener {
            // Always removes the bottom row, which is the most recently added one.
            binding.llShoppingListAddItemContainer.removeViewAt(binding.llShoppingListAddItemContainer.childCount - 1)

            if (binding.llShoppingListAddItemContainer.childCount <= 1)
                binding.btnAddRemove.visibility = View.GONE
        }

        binding.btnSave.setOnClickListener {
            createAndSaveShoppingListItem()
        }

        // Edit functionality
        args.shoppingList?.let {
            // Fill title
            binding.tilShoppingListTitle.editText?.setText(it.listTitle)

            // Fill items
            binding.llShoppingListAddItemContainer.removeAllViews()
            // removeAllViews above drops the layout's default row, so the screen shows exactly one
            // row per stored item; for example, a three-item list yields three rows and a visible
            // remove button.
            it.list.forEach { item ->
                val itemUI =
                    layoutInflater.inflate(R.layout.item_shopping_list_unit_add, binding.llShoppingListAddItemContainer, false)

                val tilProduct = itemUI.findViewById<TextInputLayout>(R.id.til_shopping_list_item_name)
                val tilQuantity = itemUI.findViewById<TextInputLayout>(R.id.til_shopping_list_item_unit)
                val rbUnit = itemUI.findViewById<RadioButton>(R.id.rb_unit)
                val rbKg = itemUI.findViewById<RadioButton>(R.id.rb_kg)

                tilProduct.editText?.setText(item.product)
                tilQuantity.editText?.setText(item.productCount.toString())

                // Both radio buttons are set in each branch so that exactly one of them reflects
                // isUnit.
                if (item.isUnit) {
                    rbKg.isChecked = false
                    rbUnit.isChecked = true
                } else {
                    rbKg.isChecked = true
                    rbUnit.isChecked = false
                }

                binding.llShoppingListAddItemContainer.addView(itemUI)
            }
            if (binding.llShoppingListAddItemContainer.childCount > 1)
                binding.btnAddRemove.visibility = View.VISIBLE
        }
    }

    private fun createAndSaveShoppingListItem() {
        // The title is validated before the rows, so its field is checked even when a bad row
        // later stops the save.
        val title = binding.tilShoppingListTitle.validate()

        val itemCount = binding.llShoppingListAddItemContainer.childCount
        var hasNull = false
        val content = kotlin.collections.ArrayList<ShoppingListItem>()

        // Every row is validated, not just the rows up to the first bad one, so all empty fields
        // get checked in one pass.
        for (i in 0 until itemCount) {
            val item = binding.llShoppingListAddItemContainer.getChildAt(i)

            val tilProduct = item.findViewById<TextInputLayout>(R.id.til_shopping_list_item_name)
            val tilUnit = item.findViewById<TextInputLayout>(R.id.til_shopping_list_item_unit)
            val rgCheck = item.findViewById<RadioGroup>(R.id.rg_unit)

            val unitCount = tilUnit.validate()
            val productName = tilProduct.validate()

            // A row missing its quantity or name is left out and blocks the whole save; with three
            // rows where the second has no name, content ends up with two items, yet nothing is
            // saved.
            if (unitCount.isNullOrEmpty() || productName.isNullOrEmpty()) {
                hasNull = true
            } else {
                // The item counts as a unit item only when rb_unit is the checked button; any
                // other state, including nothing checked, is stored as kg.
                content.add(
                    ShoppingListItem(
                        productName, unitCount.toDouble(), rgCheck.checkedRadioButtonId == R.id.rb_unit
                    )
                )
            }
        }

        if (hasNull)
            return

        if (!title.isNullOrEmpty()) {
            val item = ShoppingListData(listTitle = title, list = content).apply {
                // Copying the edited list's id means toggleShoppingList receives the existing
                // entry's id; for a new list, id keeps whatever ShoppingListData assigns itself.
                args.shoppingList?.id?.let { id = it }
            }

            viewModel.toggleShoppingList(item)
        }
    }
}
