/*
 * Opens the config's URL in the browser, using the terms view's context.
 */
package app.kids.ui

import android.view.View
import com.evnevo.familykeeper.parent.ui.fragments.SubscriptionsFragment
import app.auth.BrowserUtils
import app.databinding.IxviRixBinding
import app.ixvirix.TermsConfig

/**
 * Opens the given item's URL in the browser, then moves the focus after a short delay.
 */
internal class SubscriptionsShareClick(
    private val fragment: SubscriptionsFragment,
    private val offer: TermsConfig,
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        val binding = fragment.binding as IxviRixBinding
        BrowserUtils.openUrl(binding.tvTerms.context, offer.url)

        val delayedBinding = fragment.binding as IxviRixBinding
        // After 100 ms the terms view takes focus, and its text is announced for accessibility
        // services to speak.
        delayedBinding.tvTerms.postDelayed(
            {
                delayedBinding.tvTerms.requestFocus()
                delayedBinding.tvTerms.announceForAccessibility(delayedBinding.tvTerms.text)
            },
            100L,
        )
    }
}
