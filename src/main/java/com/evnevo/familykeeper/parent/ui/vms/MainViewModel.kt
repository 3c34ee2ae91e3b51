package com.evnevo.familykeeper.parent.ui.vms

import androidx.lifecycle.viewModelScope
import app.common.StateViewModel
import app.analytics.AnalyticsHub
import app.core.SharedPreferencesStore
import app.parent.coroutines.GeneralSettingsLoader
import app.parent.coroutines.GetArticlesAction
import app.parent.repos.UserRepository
import com.evnevo.familykeeper.parent.data.responses.SettingsResponse
import javax.inject.Inject
import kotlinx.coroutines.launch

class MainViewModel @Inject constructor(
    val repository: UserRepository,
    private val analytics: AnalyticsHub,
    val prefs: SharedPreferencesStore
) : StateViewModel<SettingsResponse>() {

    /**
     * Both loads start as soon as the ViewModel is created, run independently, and are cancelled
     * when it is cleared. The settings land in the state, the articles in prefs "ArticlesList".
     */
    init {
        loadGeneralSettings()
        loadArticles()
    }

    private fun loadGeneralSettings() {
        viewModelScope.launch { GeneralSettingsLoader(this@MainViewModel).getGeneralSettings() }
    }

    private fun loadArticles() {
        viewModelScope.launch { GetArticlesAction(this@MainViewModel)() }
    }
}
