/*
 * Holds the web-protection screen's state in separate StateFlows, each exposed through a read-only
 * view: the denylist with its categories, per-website block or unblock results, category updates,
 * the pairing action, a generic request result and protection statistics. updateDenylist calls the
 * repository on the inherited dispatcher and publishes only successful changes through
 * resultState. setItemEnabled replaces the current denylist state with a new Success in which one
 * category's active flag is changed. The sealed classes define every value these flows can hold.
 */
package com.evnevo.familykeeper.parent.ui.vms

import app.analytics.AnalyticsHub
import androidx.lifecycle.viewModelScope
import com.evnevo.familykeeper.parent.data.responses.DoneResponse
import com.evnevo.familykeeper.data.responses.DeleteDenyWebSite
import com.evnevo.familykeeper.parentalcontrol.parents.R
import app.common.StateViewModel
import app.filter.ApiResult
import app.filter.Category
import app.filter.DenyEntry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.parent.repos.WebProtectionRepository
import app.state2.LoadState
import javax.inject.Inject

class WebProtectionViewModel @Inject constructor(
    val repository: WebProtectionRepository,
    val analytics: AnalyticsHub
) : StateViewModel<DoneResponse>() {

    val denylistState = MutableStateFlow<DenylistState>(DenylistState.Idle)
    val denylistFlow = denylistState.asStateFlow()

    val resultState = MutableStateFlow<WebsiteResult>(WebsiteResult.Pending)
    val resultFlow = resultState.asStateFlow()

    val categoriesState = MutableStateFlow<CategoryResult>(CategoryResult.Idle)
    val categoriesFlow = categoriesState.asStateFlow()

    /**
     * Dismiss is the resting value, and a GeneratePairingCode value carries the id and name of the
     * child to pair.
     */
    val pairingState = MutableStateFlow<PairingAction>(PairingAction.Dismiss)
    val pairingFlow = pairingState.asStateFlow()

    val requestState = MutableStateFlow<ApiResult<DoneResponse>>(ApiResult.ResponseState(LoadState.INITIALIZE))
    val requestFlow = requestState.asStateFlow()

    val statsState = MutableStateFlow<ProtectionStats>(ProtectionStats.Idle)
    val statsFlow = statsState.asStateFlow()

    fun updateDenylist(childId: String, website: String, delete: Boolean) {
        // Success is set only after the repository call returns without an exception. A call that
        // threw leaves resultState as it was.
        viewModelScope.launch(dispatcher) {
            // delete selects deleteWebsite and otherwise blockWebsite. Both receive the website
            // wrapped in DeleteDenyWebSite.
            val result = if (delete) repository.deleteWebsite(childId, DeleteDenyWebSite(website))
            else repository.blockWebsite(childId, DeleteDenyWebSite(website))
            if (result is ApiResult.ExceptionResult) return@launch
            // StateFlow drops a value that equals the current one. Blocking a.com twice in a row
            // therefore gives one emission, because the second Success(a.com, false) equals the
            // first.
            resultState.value = WebsiteResult.Success(website = website, delete = delete)
        }
    }

    sealed class CategoryResult {
        object Idle : CategoryResult()
        object Empty : CategoryResult()
        /**
         * The defaults let a failure be reported with no text, position 0 and the generic
         * err_went_wrong string.
         */
        data class Error(val msg: String? = null, val position: Int = 0, val msgRes: Int = R.string.err_went_wrong) : CategoryResult()
        data class Updated(val categoryId: String, val position: Int, val active: Boolean) : CategoryResult()
    }

    sealed class WebsiteResult {
        object Pending : WebsiteResult()
        object Loading : WebsiteResult()
        data class Error(val msg: String? = null, val msgRes: Int = R.string.err_went_wrong) : WebsiteResult()
        data class Success(val website: String, val delete: Boolean) : WebsiteResult()
    }

    sealed class DenylistState {
        object Idle : DenylistState()
        object Loading : DenylistState()
        data class Error(val msg: String, val msgRes: Int) : DenylistState()
        /**
         * Both lists may be null, and setItemEnabled treats null categories as an empty list.
         */
        data class Success(val categories: List<Category>? = null, val denylist: List<DenyEntry>? = null) : DenylistState()
    }

    sealed class PairingAction {
        object Dismiss : PairingAction()
        data class GeneratePairingCode(val childId: String, val childName: String) : PairingAction()
    }

    sealed class ProtectionStats {
        object Idle : ProtectionStats()
        object Pending : ProtectionStats()
        data class Error(val msg: String? = null, val msgRes: Int = R.string.err_went_wrong) : ProtectionStats()
        data class Success(val blockedQueries: Int, val totalQueries: Int, val percentageStr: String, val percentage: Float) : ProtectionStats()
    }

    companion object {
        /**
         * Does nothing unless the denylist is currently Success. The denylist entries carry over
         * unchanged.
         */
        fun setItemEnabled(model: WebProtectionViewModel, categoryId: String, active: Boolean) {
            val success = model.denylistFlow.value
            if (success is DenylistState.Success) {
                // The list is copied and the changed category replaced by a copy, so the previous
                // state's objects stay as they were and the new state differs from it.
                val categories = ArrayList<Category>()
                // Null categories become an empty list, so the new state holds an empty list
                // rather than null.
                if (success.categories != null) categories.addAll(success.categories)
                // Every category with a matching id is replaced. For example, [A inactive, B] with
                // A set active gives [A active, B]. If A was already active, the new state equals
                // the old one and StateFlow does not emit.
                categories.replaceAll { if (it.categoryId == categoryId) it.copy(active = active) else it }
                model.denylistState.value =
                    DenylistState.Success(
                        categories = categories,
                        denylist = success.denylist
                    )
            }
        }
    }

}
