/*
 * Shows a list of reminders as catalog cards in a RecyclerView. Each row loads its catalog's cover
 * or category icon through Glide, shows a status text and tint worked out from the catalog's start
 * and end dates against a fixed moment, and shows a page count. Assigning the reminders property
 * redraws the whole list. Taps on a row or on its remove button go to the ReminderCatalogListener
 * with that row's reminder.
 */
package com.jalrolin.kampanya.ui.reminder

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.jalrolin.kampanya.R
import com.jalrolin.kampanya.data.app.ReminderData
import com.jalrolin.kampanya.ui.catologs.ReminderCatalogListener
import com.jalrolin.kampanya.utils.daysBetween
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.textview.MaterialTextView

import java.util.Date

class ReminderListAdapter(
    reminders: List<ReminderData>? = null,
    val listener: ReminderCatalogListener
) : RecyclerView.Adapter<ReminderListAdapter.ViewHolder>() {

    /**
     * Captured once when the adapter is built, so every row's status is measured from that moment
     * rather than from when the row is bound.
     */
    val today = Date()

    var reminders: List<ReminderData>? = reminders
        set(value) {
            field = value
            // Any assignment, even of the same list, redraws every row; a null list yields zero
            // rows via getItemCount.
            notifyDataSetChanged()
        }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivFav: AppCompatImageView = itemView.findViewById(R.id.iv_catalog_fav)
        private val image: ImageView = itemView.findViewById(R.id.iv_catalog)
        private val imageMarket: ImageView = itemView.findViewById(R.id.iv_catalog_market)
        private val mtvTitle: MaterialTextView = itemView.findViewById(R.id.mtv_catalog_title)
        private val mtvDesc: MaterialTextView = itemView.findViewById(R.id.mtv_catalog_desc)
        private val mtvDate: MaterialTextView = itemView.findViewById(R.id.mtv_catalog_date)
        private val mtvPage: MaterialTextView = itemView.findViewById(R.id.mtv_catalog_page)
        private val btnRmv: AppCompatImageButton =
            itemView.findViewById(R.id.btn_remove_from_list)
        private val ivClock: AppCompatImageView = itemView.findViewById(R.id.iv_catalog_clock)

        /**
         * Holders are recycled, so each branch below resets every visibility it touches instead of
         * relying on the layout defaults.
         */
        fun bindView(reminder: ReminderData?) {

            // A null reminder collapses the row entirely.
            if (reminder == null) {
                itemView.setVisibility(View.GONE)
                return
            }
            itemView.setVisibility(View.VISIBLE)
            val item = reminder.catalogData

            // Reminder rows never show the favourite icon and always show the remove button.
            ivFav.setVisibility(View.GONE)
            btnRmv.setVisibility(View.VISIBLE)
            val pages = item.images
            // A new spinner drawable is made on each bind and serves as Glide's placeholder until
            // the image arrives.
            val circularProgressDrawable = CircularProgressDrawable(itemView.context)
            circularProgressDrawable.strokeWidth = 5f
            circularProgressDrawable.centerRadius = 30f
            circularProgressDrawable.start()
            // Only an explicit true shows the cover; false or null falls back to the category
            // icon.
            if (item.showCover == true) {
                // The first page's image is the cover; with no pages, url is null.
                val url = pages?.firstOrNull()?.image
                imageMarket.visibility = View.INVISIBLE
                image.setVisibility(View.VISIBLE)
                Glide.with(itemView.context) // you can use any context. You can also pass the view : holder.image
                    .load(url) // URL (String), URI, File, etc. to ImageView
                    .placeholder(circularProgressDrawable)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(12))).into(image)
            } else {
                val marketIcon = item.categoryImage
                image.setVisibility(View.INVISIBLE)
                imageMarket.setVisibility(View.VISIBLE)
                Glide.with(itemView.context).load(marketIcon).placeholder(circularProgressDrawable)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(12))).into(imageMarket)
            }

            mtvTitle.text = item.categoryName
            mtvDesc.text = item.caption
            // status text and color from today's position relative to start and end date:
            // not started yet -> yellow, ended -> red, otherwise started -> green
            val startDate = daysBetween(today, item.startDate)
            // The branches below treat a positive start count as not yet begun and a negative end
            // count as finished.
            val endDate = daysBetween(today, item.endDate)

            val color: Int
            val dateText: String
            when {
                // Checked first, so a catalog whose start count is positive is reported as not
                // started even if its end count is negative.
                startDate > 0 -> {
                    // For example, a count of 1 gives the tomorrow text, while 3 fills the general
                    // prompt with 3.
                    dateText = if (startDate.toInt() == 1) {
                        itemView.context.getString(R.string.prompt_not_started_yet_tomorrow)
                    } else {
                        itemView.context.getString(
                            R.string.prompt_not_started_yet, startDate
                        )
                    }
                    color = ContextCompat.getColor(itemView.context, R.color.darkYellow)
                }

                endDate < 0 -> {
                    dateText = itemView.context.getString(R.string.prompt_ended)
                    color = ContextCompat.getColor(itemView.context, R.color.redTextColor)
                }

                else -> {
                    // Reached when the start count is zero or less and the end count is zero or
                    // more, which includes a count of 0 on either date.
                    dateText = itemView.context.getString(R.string.prompt_started)
                    color = ContextCompat.getColor(itemView.context, R.color.green)
                }
            }
            mtvDate.setTextColor(color)
            mtvDate.text = dateText
            // The clock icon is tinted with the same status colour; SRC_IN keeps its shape but
            // replaces its colours.
            ivClock.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            // A catalog without an image list shows a page count of 0.
            mtvPage.text = itemView.context.getString(R.string.prompt_page_count, pages?.size ?: 0)

            // Listeners are reassigned on every bind so that a recycled holder reports the
            // reminder it currently shows.
            btnRmv.setOnClickListener {
                listener.onDeleteReminderClicked(reminder)
            }
            itemView.setOnClickListener {
                listener.onReminderClicked(reminder)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_catalog_right, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only reached with a non-null list, since getItemCount returns 0 when reminders is null.
        holder.bindView(reminders?.get(position))
    }

    override fun getItemCount(): Int {
        return reminders?.size ?: 0
    }
}
