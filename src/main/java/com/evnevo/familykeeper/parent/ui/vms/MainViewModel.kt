package com.evnevo.familykeeper.parent.ui.vms

import androidx.lifecycle.viewModelScope
import app.common.StateViewModel
import app.analytics.AnalyticsHub
import app.core.PreferenceStore
import app.parent.repos.UserRepository
import com.evnevo.familykeeper.parent.data.responses.SettingsResponse
import javax.inject.Inject
import kotlinx.coroutines.launch

class MainViewModel @Inject constructor(
    private val repository: UserRepository,
    private val analytics: AnalyticsHub,
    private val prefs: PreferenceStore
) : StateViewModel<SettingsResponse>() {

    /**
     * Both loads start as soon as the ViewModel is created, run independently, and are cancelled
     * when it is cleared. Nothing here keeps their results.
     */
    init {
        loadGeneralSettings()
        loadArticles()
    }

    private fun loadGeneralSettings() {
        viewModelScope.launch { repository.loadGeneralSettings() }
    }

    private fun loadArticles() {
        viewModelScope.launch { repository.getArticles() }
    }
}
