/*
 * Picks the screen shown at launch. For a logged-in user it first refreshes the subscription and
 * the user config, then reads the general config and chooses one of maintenance, a state from the
 * intent, intro, checking or done. The state is published as Empty at the start, then as Idle, and
 * then as the chosen state.
 */
package com.evnevo.familykeeper.parent.ui.vms

import android.content.Intent
import app.filter.ApiResult
import kotlinx.coroutines.CoroutineScope

internal class LaunchAppCoroutine(
    @JvmField
    val viewModel: LaunchViewModel,
    @JvmField
    val intent: Intent,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.mutableState.value = ApiResult.SuccessResult(LaunchViewModel.LaunchState.Empty)

        // Only if user is logged in
        if (viewModel.authManager.isUserLoggedIn()) {
            viewModel.profileRepository.updateUserSubscription()
        }

        // Only if user is logged in
        if (viewModel.authManager.isUserLoggedIn()) {
            viewModel.deeplinkParser.updateUserStateConfigSync()
        }
        val parsed = viewModel.deeplinkParser.getGeneralConfigData()

        //Check for maintenance
        val lockFrom = parsed.getInteger("updateConfig/parentLockFromVersion") ?: 0
        val lockTo = parsed.getInteger("updateConfig/parentLockToVersion")
        val state = when {

            // 81 is tested against an inclusive range. From 70 to 90 gives maintenance; from 70 to
            // 80 does not.
            lockTo != null && lockFrom <= 81 && 81 <= lockTo -> {
                val lastVersion = parsed.getInteger("updateConfig/parentUpdateFromVersion") ?: 0
                val returnAfter = parsed.getInteger("updateConfig/parentUpdateToVersion")
                // The same inclusive test runs against the update range, and a missing upper bound
                // makes it false.
                val hasReturnDate =
                    returnAfter != null && lastVersion <= 81 && 81 <= returnAfter
                LaunchViewModel.LaunchState.MaintenanceInProgress(hasReturnDate)
            }

            else -> {
                // A non-null state from resolveIntent takes precedence over the intro, login and
                // key checks.
                viewModel.resolveIntent(intent) ?: when {

                    // If user has not seen our intro slides
                    !viewModel.sessionManager.prefs.getBoolean("IsIntroShown", false) -> {
                        LaunchViewModel.LaunchState.Pending
                    }

                    // Checking requires both a login and a non-empty key from appConfig; if either
                    // is missing the state is Done.
                    viewModel.authManager.isUserLoggedIn() && viewModel.appConfig.getKey()
                        .isNotEmpty() -> {
                        LaunchViewModel.LaunchState.Checking
                    }

                    // If user is not logged in or has no key
                    else -> {
                        LaunchViewModel.LaunchState.Done
                    }
                }
            }
        }
        viewModel.mutableState.value = ApiResult.SuccessResult(LaunchViewModel.LaunchState.Idle)
        viewModel.mutableState.value = ApiResult.SuccessResult(state)
    }
}
