/*
 * Shows the profile screen. onCreateView inflates the layout through view binding and returns its
 * root, and once the host activity exists the fragment obtains its ProfileViewModel.
 */
package com.jalrolin.kampanya.ui.account.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.jalrolin.kampanya.databinding.ProfileFragmentBinding

class ProfileFragment : Fragment() {
    private lateinit var viewModel: ProfileViewModel
    private lateinit var binding: ProfileFragmentBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProfileFragmentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so a recreated fragment after a configuration change gets the
        // same instance back.
        viewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
    }

}
