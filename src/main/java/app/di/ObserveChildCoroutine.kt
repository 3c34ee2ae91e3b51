package app.di

import app.di.BaseFeatureHomeCardFragment.Companion.canShowContent
import app.di.BaseFeatureHomeCardFragment.Companion.launchWebProtection
import kotlinx.coroutines.CoroutineScope
import parent.webprotection.WebProtectionFragment

/**
 * Follows the selected child on the web protection card: stores its id and name and whether it
 * gives access, then loads the card's stats when the card can show them.
 */
class ObserveChildCoroutine(
    private val fragment: WebProtectionFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.sessionManager.selectedChildFlow.collect { child ->
            // A null child leaves the previous values in place.
            if (child != null) {
                fragment.childId = child.id
                fragment.pairingCode = child.nickname
                fragment.permissionsGranted = child.isPaired
                if (fragment.canShowContent()) {
                    fragment.launchWebProtection()
                }
            }
        }
    }
}
