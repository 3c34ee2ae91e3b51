/*
 * Creates a DNS profile for the child through the repository and, for each value the returned flow
 * emits, sets the pairing state to GeneratePairingCode for this child and profile name; any
 * upstream failure sets Dismiss instead.
 */
package com.evnevo.familykeeper.parent.ui.vms

import app.parent.repos.createDNSProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

internal class CreateDnsProfileCoroutine(
    @JvmField
    val viewModel: WebProtectionViewModel,
    @JvmField
    val childId: String,
    @JvmField
    val profileName: String,
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // flowOn moves only the repository work upstream onto IO, while catch, collect and the
        // state writes run in the caller's context.
        viewModel.repository.createDNSProfile(childId).flowOn(
            Dispatchers.IO
        ).catch {
            viewModel.pairingState.value = WebProtectionViewModel.PairingAction.Dismiss
            it.printStackTrace()
        }.collect {
            viewModel.pairingState.value =
                WebProtectionViewModel.PairingAction.GeneratePairingCode(
                    childId,
                    profileName
                )
        }
    }
}
