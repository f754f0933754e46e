/*
 * Lists the items of one shopping list as a nested RecyclerView of rows showing a name and a
 * quantity. ShoppingListAdapter creates one per card and later swaps its data through
 * shoppingListItem, whose setter redraws all rows. A null list shows no rows.
 */
package com.jalrolin.kampanya.ui.shoppingList

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrolin.kampanya.R
import com.jalrolin.kampanya.data.app.ShoppingListItem
import com.google.android.material.textview.MaterialTextView

class ShoppingListAdapterItem(
        shoppingListItem: List<ShoppingListItem>?
) : RecyclerView.Adapter<ShoppingListAdapterItem.ViewHolder>() {

    var shoppingListItem: List<ShoppingListItem>? = shoppingListItem
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val mtvName = itemView.findViewById<MaterialTextView>(R.id.mtv_shopping_list_item_name)
        private val mtvUnit = itemView.findViewById<MaterialTextView>(R.id.mtv_shopping_list_item_unit)

        fun bindView(item: ShoppingListItem?) {
            // A null item hides the row. Visibility is set back below because a recycled holder
            // may arrive hidden.
            if (item == null) {
                itemView.visibility = View.GONE
                return
            }

            itemView.visibility = View.VISIBLE

            mtvName.text = item.product

            // isUnit picks the format: unit-counted items use the unit prompt and all others the
            // kilogram prompt, each filled with productCount.
            if (item.isUnit) mtvUnit.text = itemView.context.getString(R.string.prompt_product_unit, item.productCount)
            else mtvUnit.text = itemView.context.getString(R.string.prompt_product_kg, item.productCount)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_shopping_list_unit, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(shoppingListItem?.get(position))
    }

    override fun getItemCount(): Int {
        return shoppingListItem?.size ?: 0
    }

}
