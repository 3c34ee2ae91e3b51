/*
 * Starts the subscription screen. It logs the host intent's extras, launches the IxviRix load in
 * the view-model scope without waiting for it, then collects state into
 * SubscriptionsStateCollector.
 */
package app.kids.ui

import androidx.lifecycle.viewModelScope
import app.logging.Logger
import app.parent.coroutines.loadIxviRix
import com.evnevo.familykeeper.parent.ui.fragments.SubscriptionsFragment
import kotlinx.coroutines.launch

suspend fun SubscriptionsFragment.observeSubscriptions(fragment: SubscriptionsFragment) {
    val bundle = fragment.activity?.intent?.extras
    // Each extra becomes "key = value"; with no activity or no extras the list is null and the log
    // shows "null".
    val list: List<String>? = bundle?.let {
        it.keySet()?.map { key ->
            "$key = ${it.get(key)}"
        }
    }

    Logger.log("Start PP startBundle:$list", "PLAN_PICKER")

    val model = fragment.viewModel
    model.viewModelScope.launch { loadIxviRix(bundle, model) }
    fragment.viewModel.state.collect(SubscriptionsStateCollector(fragment))
}
