/*
 * Dagger component that builds the object graph from AppModule and NetworkModule and fills the
 * @Inject fields of the listed activities, fragments, services and receiver. A component is made
 * through Factory.create with a Context and an Application. Each @Singleton binding is created at
 * most once per component instance, so the database, Gson, SharedPreferences and Api are shared by
 * every class injected from the same component. The inject call must run before the target reads
 * any injected field.
 */
package com.jalrolin.kampanya.di

import android.app.Application
import android.content.Context
import com.jalrolin.kampanya.push.MyFirebaseMessagingService
import com.jalrolin.kampanya.ui.MainActivity
import com.jalrolin.kampanya.ui.account.login.LoginFragment
import com.jalrolin.kampanya.ui.catologs.catalogbymarket.CatalogFragment
import com.jalrolin.kampanya.ui.catologs.detail.CatalogDetailFragment
import com.jalrolin.kampanya.ui.catologs.favorites.FavoritesFragment
import com.jalrolin.kampanya.ui.catologs.lastadded.CatalogsLastAddedFragment
import com.jalrolin.kampanya.ui.filter.FilterFragment
import com.jalrolin.kampanya.ui.markets.MarketsFragment
import com.jalrolin.kampanya.ui.reminder.AddReminderFragment
import com.jalrolin.kampanya.ui.reminder.ReminderListFragment
import com.jalrolin.kampanya.ui.reminder.background.ReminderAlarmReceiver
import com.jalrolin.kampanya.ui.reminder.background.ReminderService
import com.jalrolin.kampanya.ui.settings.SettingsFragment
import com.jalrolin.kampanya.ui.shoppingList.ShoppingListAddFragment
import com.jalrolin.kampanya.ui.shoppingList.ShoppingListFragment
import com.jalrolin.kampanya.ui.splash.SplashActivity
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class, NetworkModule::class])
interface AppComponent {
    @Component.Factory
    interface Factory {
        /**
         * BindsInstance turns both arguments into bindings. AppModule's providers ask for Context,
         * so the Context passed here is the one the database and SharedPreferences are built from.
         */
        fun create(
            @BindsInstance context: Context,
            @BindsInstance application: Application,
        ): AppComponent
    }

    /**
     * Dagger matches these overloads by exact parameter type. A new screen or a subclass needs its
     * own method here, otherwise its fields stay unset.
     */
    fun inject(loginFragment: LoginFragment)
    fun inject(catalogFragment: CatalogFragment)
    fun inject(catalogDetailFragment: CatalogDetailFragment)
    fun inject(favoritesFragment: FavoritesFragment)
    fun inject(catalogsLastAddedFragment: CatalogsLastAddedFragment)
    fun inject(filterFragment: FilterFragment)
    fun inject(marketsFragment: MarketsFragment)
    fun inject(addReminderFragment: AddReminderFragment)
    fun inject(reminderListFragment: ReminderListFragment)
    fun inject(reminderAlarmReceiver: ReminderAlarmReceiver)
    fun inject(reminderService: ReminderService)
    fun inject(settingsFragment: SettingsFragment)
    fun inject(shoppingListAddFragment: ShoppingListAddFragment)
    fun inject(shoppingListFragment: ShoppingListFragment)
    fun inject(myFirebaseMessagingService: MyFirebaseMessagingService)
    fun inject(splashActivity: SplashActivity)
    fun inject(mainActivity: MainActivity)
}
