/*
 * Screen for a child's web protection settings: it shows blocking categories and denied websites
 * in two lists, and lets the parent add or delete a website. setupViews wires the lists, the URL
 * field and the add button, then starts three collectors. The denylist state drives the
 * multi-state view and feeds the adapters. The result flow shows progress and errors and reloads
 * the profile after a success. The pairing flow forwards pairing requests. Requests run in the
 * view model's coroutine scope on its ioDispatcher.
 */
package parent.webprotection

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.adapter.setupRecycler
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.di.FeatureConfiguration
import app.extensions.launchRepeatOnLifecycle
import app.databinding.WebsiteBlockingBinding as FragmentWebProtectionSettingsBinding
import com.evnevo.familykeeper.parent.ui.vms.KidsViewModel
import com.evnevo.familykeeper.parent.ui.vms.WebProtectionViewModel
import com.evnevo.familykeeper.parent.ui.vms.getDNSProfile
import com.evnevo.familykeeper.parent.ui.vms.updateCategoryStatus
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.evnevo.familykeeper.ui.custom.MultiStateView
import kotlinx.coroutines.launch

class WebProtectionSettingsFragment : BaseScreenFragment<FragmentWebProtectionSettingsBinding>(
    FeatureConfiguration("", "", "", TrackedEvent.WebProtection, null),
    FragmentWebProtectionSettingsBinding::inflate,
) {

    /**
     * activityViewModels scopes the view model to the host activity, so it and its flows outlive
     * this fragment's view and are shared with other fragments of that activity.
     */
    val viewModel by activityViewModels<WebProtectionViewModel>()

    val kidsViewModel by activityViewModels<KidsViewModel>()

    /**
     * Reloads the profile for the child; observeResult calls this after each successful add or
     * delete.
     */
    override fun onDomainAdded(childId: String) {
        viewModel.viewModelScope.launch(viewModel.ioDispatcher) { viewModel.getDNSProfile(childId) }
    }

    /**
     * Created on first access, which happens in setupViews. Its callback handles only operations
     * -1, 6 and 7, and -1 goes to a no-op listener.
     */
    val categoriesAdapter by lazy {
        binding.rvBlockedWebsiteCategories.setupRecycler(
            R.layout.item_website_categories,
            context = context,
            callback = CategoryClickHandler(
                fragment = this,
                categoryClickListener = EmptyCategoryClickHandler
            )
        )
    }

    /**
     * Delete clicks reach DenyClickHandler only for operation 0, through ManageSiteClickListener.
     */
    val manageSitesAdapter by lazy {
        binding.rvManageWebSites.setupRecycler(
            R.layout.item_manage_website,
            context = context,
            callback = ManageSiteClickListener(
                denyClickListener = DenyClickHandler(this)
            )
        )
    }

    /**
     * Runs in viewModelScope, so the update continues even if this view is destroyed; position is
     * passed through to the view model unchanged.
     */
    fun updateCategoryStatus(categoryId: String, position: Int, isEnabled: Boolean) {
        val model = viewModel
        model.viewModelScope.launch(model.ioDispatcher) {
            model.updateCategoryStatus(childId, categoryId, isEnabled, position)
        }
    }

    override fun setupViews() {
        binding.rvBlockedWebsiteCategories.adapter = categoriesAdapter
        binding.rvManageWebSites.adapter = manageSitesAdapter

        with(binding.ivAddDomain) {
            // Stays disabled until UrlTextWatcher accepts the typed text.
            isEnabled = false
        }

        binding.cevWebSite.editText.addTextChangedListener(
            UrlTextWatcher(
                this@WebProtectionSettingsFragment
            )
        )

        binding.cevWebSite.setOnEditorActionListener(
            EditorActionHandler(this@WebProtectionSettingsFragment)
        )

        launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.denylistFlow.collect { state ->
                with(binding.multiStateView) {
                    // Idle leaves the view as it is, and Error shows the EMPTY state. Success
                    // shows content and replaces a list only when that list is non-null.
                    when (state) {
                        is WebProtectionViewModel.DenylistState.Idle -> Unit

                        is WebProtectionViewModel.DenylistState.Loading -> {
                            setViewState(MultiStateView.ViewState.LOADING)
                        }

                        is WebProtectionViewModel.DenylistState.Error -> {
                            setViewState(MultiStateView.ViewState.EMPTY)
                        }

                        is WebProtectionViewModel.DenylistState.Success -> {
                            setViewState(MultiStateView.ViewState.CONTENT)
                            state.categories?.let { categoriesAdapter.submitList(it.toList()) }
                            state.denylist?.let { manageSitesAdapter.submitList(it.toList()) }
                        }
                    }
                }
            }
        }

        launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.observeResult()
        }

        launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.observePairing()
        }

        // The profile (categories and denied websites) is loaded once the collectors are set up.
        viewModel.viewModelScope.launch(viewModel.ioDispatcher) {
            viewModel.getDNSProfile(childId)
        }

        with(binding.ivAddDomain) {
            // A disabled view receives no clicks, so this adds only text that the watcher
            // accepted.
            setOnClickListener {
                addWebsite(binding.cevWebSite.value)
            }
        }

        analyticsHub.logEvent(EventType.ImpressionEvent, TrackedEvent.WpSetupShow)
    }

    fun addWebsite(target: String) {
        // delete is false here, which is the add path of the same updateDenylist call used for
        // deletion. The text is sent as typed, without trimming or normalizing.
        viewModel.updateDenylist(childId, target, false)
        binding.cevWebSite.clearError(true)
        binding.cevWebSite.setText("")
    }

    /**
     * Shows the add/delete request's progress; a failure shows its message under the website
     * field.
     */
    suspend fun WebProtectionViewModel.observeResult() {
        resultFlow.collect { result ->
            when (result) {
                is WebProtectionViewModel.WebsiteResult.Pending -> Unit
                is WebProtectionViewModel.WebsiteResult.Loading -> showLoading(true)
                is WebProtectionViewModel.WebsiteResult.Success -> {
                    showLoading(false)
                    // An added or deleted site reloads the profile, whose list then shows it.
                    onDomainAdded(childId)
                }
                is WebProtectionViewModel.WebsiteResult.Error -> {
                    showLoading(false)
                    // msg wins when present; msgRes is read only when msg is null.
                    binding.cevWebSite.showError(result.msg ?: getString(result.msgRes))
                }
            }
        }
    }

    /**
     * A pairing request for the child starts the connect flow for that child, as the feature
     * cards do, and is then cleared.
     */
    suspend fun WebProtectionViewModel.observePairing() {
        pairingFlow.collect { action ->
            if (action is WebProtectionViewModel.PairingAction.GeneratePairingCode) {
                kidsViewModel.selectChild(action.childId, action.childName)
                // Only GeneratePairingCode is acted on; other actions are ignored.
                pairingState.value = WebProtectionViewModel.PairingAction.Dismiss
            }
        }
    }

    fun showLoading(isShow: Boolean) {
        // Spinner and overlay toggle together; GONE removes them from the layout rather than only
        // hiding them.
        binding.includedToolbar.spinKit.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.includedToolbar.clLoading.visibility = if (isShow) View.VISIBLE else View.GONE
    }
}
