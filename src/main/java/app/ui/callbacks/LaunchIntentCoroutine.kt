/*
 * Runs the view model's launchApp with the activity's intent, in a coroutine scoped to the view
 * model.
 */
package app.ui.callbacks

import androidx.lifecycle.viewModelScope
import com.evnevo.familykeeper.parent.ui.activities.LaunchActivity
import kotlinx.coroutines.launch

fun LaunchActivity.handleLaunchIntent() {
    viewModel.viewModelScope.launch {
        viewModel.launchApp(intent)
    }
}
