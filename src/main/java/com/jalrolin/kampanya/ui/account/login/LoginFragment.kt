/*
 * Login screen. The fragment injects AccountViewModel in onCreateView and observes its loading,
 * failure and profile LiveData. It also wires the login button to send the validated email and
 * password. When a profile is posted, the screen closes through a back press.
 */
package com.jalrolin.kampanya.ui.account.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jalrolin.kampanya.AktuelApplication
import com.jalrolin.kampanya.databinding.FragmentLoginBinding
import com.jalrolin.kampanya.ui.account.AccountViewModel
import com.jalrolin.kampanya.ui.base.BaseFragment
import com.jalrolin.kampanya.utils.getText
import com.jalrolin.kampanya.utils.validate

import javax.inject.Inject

class LoginFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: AccountViewModel

    /**
     * The binding is lazy, so it is inflated once and reused if the view is created again.
     */
    private val binding: FragmentLoginBinding by lazy {
        FragmentLoginBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        (requireActivity().application as AktuelApplication).appComponent.inject(this)
        // The injection above must run before onViewCreated, because the lateinit viewModel is
        // read there.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers and the click listener are registered only on the first view creation, so a
        // recreated view does not add duplicate observers. They are tied to the fragment's
        // lifecycle, not the view's.
        if (!this.hasInitializedRootView) {
            this.hasInitializedRootView = true

            /**
             * Observe LiveData from BaseViewModel
             */
            viewModel.responseLoading.observe(this) {
                super.onChangedData(it)
            }
            viewModel.responseFail.observe(this) {
                super.onChangedData(it)
            }

            /**
             * LiveData to detect login success under this class
             */
            viewModel.profile.observe(this) {
                // Any posted value means success, since AccountViewModel posts to profile only
                // when the reply has no error flag.
                requireActivity().onBackPressed()
            }
            this.initViews()
        }
    }

    private fun initViews() {
        binding.btnLogin.setOnClickListener {
            val mail = binding.tilLoginEmail.validate()
            val password = binding.tilLoginPassword.getText()
            // If either field is null or empty, no request is sent.
            if (!mail.isNullOrEmpty() && !password.isNullOrEmpty()) {
                viewModel.login(mail, password.toString())
            }
        }
    }


}
