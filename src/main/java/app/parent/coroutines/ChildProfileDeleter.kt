/*
 * Deletes the given child's offensive keywords through the account view model's device repository,
 * on the IO dispatcher, and suspends until done.
 */
package app.parent.coroutines

import com.evnevo.familykeeper.parent.ui.vms.AccountViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChildProfileDeleter(private val viewModel: AccountViewModel, private val childId: String) {
    suspend fun deleteChildProfile() {
        withContext(Dispatchers.IO) { viewModel.deviceRepository.deleteOffensiveKeyWordsForChild(childId) }
    }
}
