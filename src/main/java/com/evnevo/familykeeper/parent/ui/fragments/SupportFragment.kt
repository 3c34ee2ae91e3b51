/*
 * Fragment on a generated base class that inflates FragmentSupportBinding and gets a
 * fragment-scoped SupportViewModel. Its initViews only reads binding.textView.
 */
package com.evnevo.familykeeper.parent.ui.fragments

import androidx.fragment.app.viewModels
import app.kids.ui.Hilt_SupportFragment as SupportBaseFragment
import app.databinding.SlideshowItemBinding as FragmentSupportBinding
import com.evnevo.familykeeper.parent.ui.vms.SupportViewModel

class SupportFragment : SupportBaseFragment<FragmentSupportBinding>(FragmentSupportBinding::inflate) {
    /**
     * Scoped to this fragment and created lazily on first access.
     */
    val viewModel: SupportViewModel by viewModels()

    override fun initViews() {
        binding.textView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
