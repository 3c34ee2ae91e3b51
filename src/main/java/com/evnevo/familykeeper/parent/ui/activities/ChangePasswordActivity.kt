/*
 * Declares a Hilt entry-point activity on a fragment-container binding that is also a (View) ->
 * Unit callback; both setUpViews and invoke have empty bodies.
 */
package com.evnevo.familykeeper.parent.ui.activities

import android.view.View
import androidx.activity.viewModels
import com.evnevo.familykeeper.parent.ui.vms.ChangePasswordViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.callbacks.AbstractChangePasswordActivity
import app.databinding.FragmentContainerBinding

@AndroidEntryPoint
class ChangePasswordActivity : AbstractChangePasswordActivity<FragmentContainerBinding>(), (View) -> Unit {
    private val viewModel: ChangePasswordViewModel by viewModels()

    override fun setUpViews() {
    }

    override fun invoke(handler: View) {
    }
}
