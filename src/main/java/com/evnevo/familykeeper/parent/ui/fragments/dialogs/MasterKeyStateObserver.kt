/*
 * Feeds the view model's status flow into a MasterKeyStateCollector for this fragment.
 */
package com.evnevo.familykeeper.parent.ui.fragments.dialogs

internal suspend fun EncryptMasterKeyDialogFragment.observeMasterKeyState() {
    viewModel.statusView.collect(MasterKeyStateCollector(this))
}
