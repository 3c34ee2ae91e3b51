/*
 * Closes the flow: tapping the view with id btnPasswordChangeDone or pressing back finishes the
 * host activity, so it leaves this screen instead of going back within the activity.
 */
package com.evnevo.familykeeper.parent.ui.fragments.change_password

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import app.databinding.ChangePasswordSuccessBinding as FragmentChangePasswordSuccessBinding
import com.evnevo.familykeeper.parentalcontrol.parents.R
import app.extensions.setOnClick
import app.hilt.fragments.ChangePasswordSuccessBaseFragment

class ChangePasswordSuccessFragment : ChangePasswordSuccessBaseFragment<FragmentChangePasswordSuccessBinding>(
    FragmentChangePasswordSuccessBinding::inflate), (View) -> Unit {

    override fun initViews() {
        // The button routes to invoke, which finishes only for the id btnPasswordChangeDone.
        binding.loadingButton.setOnClick(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment as lifecycle owner, so the callback is active only while the
        // fragment is at least started and is removed when it is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    activity?.finish()
                }
            }
        )
    }

    override fun invoke(view: View) {
        if (view.id == R.id.btnPasswordChangeDone) {
            activity?.finish()
        }
    }
}
