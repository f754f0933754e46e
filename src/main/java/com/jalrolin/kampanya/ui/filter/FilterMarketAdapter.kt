/*
 * Shows each market as a checkbox labelled with its name and checked by its isFav flag. Every
 * toggle is written back into that same MarketData object before the listener is told. The caller
 * reads the edited list back through markets.
 */
package com.jalrolin.kampanya.ui.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalrolin.kampanya.R
import com.jalrolin.kampanya.data.response.MarketData
import com.google.android.material.checkbox.MaterialCheckBox

class FilterMarketAdapter(
  markets: List<MarketData>?,
  val listener: FilterMarketAdapterListener
) : RecyclerView.Adapter<FilterMarketAdapter.ViewHolderHome>() {

  /**
   * Replacing the list redraws every row; a null list shows no rows.
   */
  var markets: List<MarketData>? = markets
    set(value) {
      field = value
      notifyDataSetChanged()
    }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHome {
    return ViewHolderHome(LayoutInflater.from(parent.context).inflate(R.layout.item_filter_market, parent, false))
  }

  override fun getItemCount(): Int {
    return markets?.size ?: 0
  }

  override fun onBindViewHolder(holder: ViewHolderHome, position: Int) {
    markets?.get(position)?.apply {
      holder.bindView(this)
      holder.setOnCheckChangeListener()
    }
  }

  inner class ViewHolderHome(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val cb: MaterialCheckBox = itemView.findViewById(R.id.cb_item_filter)

    fun bindView(market: MarketData) {
      cb.text = market.name
      cb.isChecked = market.isFav
    }

    fun setOnCheckChangeListener() = cb.setOnCheckedChangeListener { _, isChecked ->
      markets?.get(absoluteAdapterPosition)?.apply {
        isFav = isChecked
      }
      listener.marketChanged()
    }
  }

  interface FilterMarketAdapterListener {

    fun marketChanged()

  }
}
