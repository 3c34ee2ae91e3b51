/*
 * Wires the fragment's button to SwitchClickListener with code 14. It also exposes the
 * constructor's action as a plain function-typed property.
 */
package app.injection

import app.analytics.AnalyticsHub
import app.ui.callbacks.SupportClearFormAction
import app.ui.listeners.SwitchClickListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ProceedButtonFragment(onProceed: SupportClearFormAction): BaseProceedFragment() {

    /**
     * Assigning it here compiles only because SupportClearFormAction is a subtype of () -> Unit.
     */
    val onProceed: () -> Unit = onProceed

    @Inject
    lateinit var analytics: AnalyticsHub

    override fun initViews() {
        requireNotNull(binding).button.setOnClickListener(SwitchClickListener(this, 14))
    }

    companion object {
        const val defaultIndex = 0
    }

}
