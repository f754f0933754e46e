/*
 * Reads and changes shopping lists in the local database on viewModelScope and publishes the
 * results through LiveData. getShoppingList posts every stored list to shoppingList.
 * toggleShoppingList inserts or deletes one entry, posts loading on before the work and off after
 * it, then signals the change through booleanPair.
 */
package com.jalrolin.kampanya.ui.shoppingList

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jalrolin.kampanya.data.app.ShoppingListData
import com.jalrolin.kampanya.data.network.BaseResponse
import com.jalrolin.kampanya.db.AktualDB
import com.jalrolin.kampanya.ui.base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class ShoppingListViewModel @Inject constructor(
    context: Application,
    sharedPreferences: SharedPreferences,
    private val db: AktualDB
) : BaseViewModel(context, sharedPreferences) {

    val shoppingList: MutableLiveData<List<ShoppingListData>> by lazy {
        MutableLiveData()
    }

    fun getShoppingList() {
        viewModelScope.launch {
            val shoppingList = db.shoppingList().getAllShoppingList()
            // postValue hands the result to the main thread. The this@ qualifier is needed because
            // the local val has the same name.
            this@ShoppingListViewModel.shoppingList.postValue(shoppingList)
        }
    }

    fun toggleShoppingList(
        shoppingData: ShoppingListData,
        addToList: Boolean = true
    ) {
        // Loading is posted before the coroutine starts, so the spinner shows before the database
        // work.
        responseLoading.postValue(BaseResponse.BaseResponseLoading(true))
        viewModelScope.launch {
            if (addToList) {
                db.shoppingList().insert(shoppingData)
            } else {
                // Only the delete branch reloads shoppingList; an insert does not refresh it here.
                db.shoppingList().deleteById(shoppingData.id)
                // This starts its own coroutine, so the loading-off post below may arrive before
                // the reloaded list.
                getShoppingList()
            }
            responseLoading.postValue(BaseResponse.BaseResponseLoading(false))
            booleanPair.postValue(Pair("shoppingListChanged", true))
        }
    }
}
