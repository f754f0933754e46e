/*
 * Shows market images in a RecyclerView and reports taps through a listener. The list lives in one
 * nullable property. Assigning it keeps only favourites and redraws every row. Both the item count
 * and binding read that property, so a null list shows no rows.
 */
package com.jalrolin.kampanya.ui.markets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.jalrolin.kampanya.R
import com.jalrolin.kampanya.data.response.MarketData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class MarketAdapter(private val listener: MarketAdapterListener, markets: List<MarketData>? = null): RecyclerView.Adapter<MarketAdapter.ViewHolderHome>() {

    // Only favourite markets are kept when the list is replaced
    var markets = markets
    set(value) {
        // A value passed to the constructor is assigned without running this setter, so only later
        // assignments are filtered.
        field = value?.filter { it.isFav }
        notifyDataSetChanged()
    }

    interface MarketAdapterListener {
        fun onMarketClicked(marketData: MarketData)
    }

    inner class ViewHolderHome(itemView: View): RecyclerView.ViewHolder(itemView) {

        private val image = itemView.findViewById<ImageView>(R.id.iv_market)

        fun bindView(category: MarketData?) {
            // A null entry hides the row, so a recycled view does not show stale content.
            if (category == null) {
                itemView.visibility = View.GONE
                return
            }
            itemView.visibility = View.VISIBLE

            // Each bind creates its own spinner, which Glide shows until the image loads.
            val circularProgressDrawable = CircularProgressDrawable(itemView.context)
            circularProgressDrawable.strokeWidth = 5f
            circularProgressDrawable.centerRadius = 30f
            circularProgressDrawable.start()

            Glide.with(itemView.context)
                .load(category.image)
                .placeholder(circularProgressDrawable)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(image)

            // The listener is set again on every bind, so a recycled row reports its current
            // market.
            itemView.setOnClickListener {
                listener.onMarketClicked(category)
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolderHome(
        LayoutInflater.from(parent.context).inflate(R.layout.item_market, parent, false)
    )

    override fun getItemCount() = markets?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolderHome, position: Int) {
        holder.bindView(markets?.get(position))
    }
}
