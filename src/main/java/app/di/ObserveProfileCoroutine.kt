package app.di

import app.di.BaseFeatureHomeCardFragment.Companion.canShowContent
import app.di.BaseFeatureHomeCardFragment.Companion.launchWebProtection
import kotlinx.coroutines.CoroutineScope
import parent.webprotection.WebProtectionFragment

/**
 * Checks the web protection card again on every user status (subscription) change, and loads its
 * stats when the card can show them.
 */
class ObserveProfileCoroutine(
    private val fragment: WebProtectionFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.userStateManager.userStatusFlow.collect {
            if (fragment.canShowContent()) {
                fragment.launchWebProtection()
            }
        }
    }
}
