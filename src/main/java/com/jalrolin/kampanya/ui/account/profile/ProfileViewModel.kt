/*
 * Empty view model that ProfileFragment obtains; it holds no state.
 */
package com.jalrolin.kampanya.ui.account.profile

import androidx.lifecycle.ViewModel

class ProfileViewModel : ViewModel()
