/*
 * Shows each saved shopping list as a card that can expand to reveal its items. The outer adapter
 * binds one ShoppingListData per row and gives each card a nested ShoppingListAdapterItem. It
 * passes remove and card taps to a ShoppingListAdapterListener. The expand button keeps its target
 * rotation in its tag and flips the nested list's visibility once the spin finishes.
 */
package com.jalrolin.kampanya.ui.shoppingList

import android.animation.Animator
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.jalrolin.kampanya.R
import com.jalrolin.kampanya.data.app.ShoppingListData
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

class ShoppingListAdapter(
        shoppingList: List<ShoppingListData>? = null,
        val listener: ShoppingListAdapterListener
) : RecyclerView.Adapter<ShoppingListAdapter.ViewHolder>() {

    /**
     * Assigning a new list redraws every row through notifyDataSetChanged, and a null list yields
     * zero rows.
     */
    var shoppingList: List<ShoppingListData>? = shoppingList
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val mtvName = itemView.findViewById<MaterialTextView>(R.id.mtv_shopping_list_name)
        private val mtvCount = itemView.findViewById<MaterialTextView>(R.id.mtv_shopping_list_count)
        internal val rvListItems = itemView.findViewById<RecyclerView>(R.id.rv_shopping_list_items)

        private val btnExpand = itemView.findViewById<MaterialButton>(R.id.btn_expand)
        private val btnRmv = itemView.findViewById<AppCompatImageButton>(R.id.btn_remove_from_list)

        fun bindView(data: ShoppingListData?) {
            if (data == null) {
                itemView.visibility = View.GONE
                return
            }

            itemView.visibility = View.VISIBLE
            // A recycled holder may have been expanded for another list.
            rvListItems.visibility = View.GONE
            btnExpand.rotation = 0f
            // The tag is cleared as well, so the next tap starts counting from 0 rather than from
            // the angle left by the previous list.
            btnExpand.tag = null

            mtvName.text = data.listTitle
            mtvCount.text = itemView.context.getString(R.string.prompt_shopping_list_count, data.list.size)

            // The nested adapter is created once per holder and afterwards only receives new data,
            // so rebinding a recycled card does not rebuild it.
            if (rvListItems.adapter == null) {
                val adapter = ShoppingListAdapterItem(data.list)
                rvListItems.adapter = adapter
            } else {
                val adapter = rvListItems.adapter as ShoppingListAdapterItem
                adapter.shoppingListItem = data.list
            }

            btnExpand.setOnClickListener {
                // The tag stores the previous target angle. On the first tap it goes from null to
                // 0 to 180, so the button spins to 180. The next tap targets 360, which is stored
                // back as 0.
                var rotateBy = (it.tag as Int?) ?: 0

                rotateBy += 180
                btnExpand.animate()
                        .rotation(rotateBy.toFloat())
                        .setDuration(500)
                        .setListener(object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animation: Animator) {}

                            // The items are shown or hidden only after the spin completes.
                            // beginDelayedTransition animates the card's resulting size change.
                            override fun onAnimationEnd(animation: Animator) {
                                if (rvListItems.isVisible) {
                                    TransitionManager.beginDelayedTransition(itemView as ViewGroup, AutoTransition())
                                    rvListItems.visibility = View.GONE
                                } else {
                                    TransitionManager.beginDelayedTransition(itemView as ViewGroup, AutoTransition())
                                    rvListItems.visibility = View.VISIBLE
                                }
                            }

                            override fun onAnimationCancel(animation: Animator) {}

                            override fun onAnimationStart(animation: Animator) {}
                        })
                        .start()

                // Wrapping keeps the stored value at 0 or 180 instead of growing with every tap.
                rotateBy %= 360
                it.tag = rotateBy
            }

            // Both listeners capture this bind's data, so each rebind replaces them with the
            // current list.
            btnRmv.setOnClickListener { listener.deleteShoppingList(data) }
            itemView.setOnClickListener { listener.editShoppingList(data) }
        }
    }

    /**
     * These are the callbacks to the hosting screen. Each one receives the ShoppingListData of the
     * row whose remove button or body was tapped.
     */
    interface ShoppingListAdapterListener {
        fun deleteShoppingList(shoppingListData: ShoppingListData)
        fun editShoppingList(shoppingListData: ShoppingListData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_shopping_list, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With a null list getItemCount is 0, so binding never asks for a position in it.
        holder.bindView(shoppingList?.get(position))
    }

    override fun getItemCount(): Int {
        return shoppingList?.size ?: 0
    }

}
