/*
 * Loads general settings by calling the repository with null and running that flow on the view
 * model's dispatcher. Values go to GeneralSettingsCollector; an upstream error goes to
 * GeneralSettingsErrorHandler and ends collection.
 */
package app.parent.coroutines

import com.evnevo.familykeeper.parent.ui.vms.MainViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class GeneralSettingsLoader(private val viewModel: MainViewModel) {
    suspend fun getGeneralSettings() {
        viewModel.repository.getGeneralSettings(null)
            .flowOn(viewModel.dispatcher)
            .catch { error: Throwable ->
                GeneralSettingsErrorHandler(viewModel).invoke(this, error)
            }
            .collect(GeneralSettingsCollector(viewModel))
    }
}
