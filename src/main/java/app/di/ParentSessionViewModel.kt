/*
 * Holds parent session state in one injected singleton. The selected child, loaded children, a
 * pending child response and two banner flags each live in a MutableStateFlow, and the login type
 * is persisted in preferences under LOGIN_TYPE.
 */
package app.di

import app.core.SharedPreferencesStore
import app.state2.LoginType
import com.evnevo.familykeeper.parent.data.responses.Child
import com.evnevo.familykeeper.parent.data.responses.SupportCategory
import com.evnevo.familykeeper.parent.data.responses.UserInfoResponse
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class ParentSessionViewModel @Inject constructor(
    val prefs: SharedPreferencesStore,
) {
    val selectedChild = MutableStateFlow<Child?>(null)
    val childrenState = MutableStateFlow<List<Child>>(emptyList())
    val pendingChild = MutableStateFlow<UserInfoResponse?>(null)
    val showSupportBanner = MutableStateFlow(false)
    val showIxviRix = MutableStateFlow(false)

    /**
     * The first three are read-only views. supportBannerFlow and ixviRixFlow are the mutable flows
     * themselves.
     */
    val selectedChildFlow = selectedChild.asStateFlow()
    val childrenFlow = childrenState.asStateFlow()
    val pendingChildFlow = pendingChild.asStateFlow()
    val supportBannerFlow = showSupportBanner
    val ixviRixFlow = showIxviRix

    fun getLoginType(): String? = prefs.getString("LOGIN_TYPE")

    fun setLoginType(loginType: LoginType) {
        prefs.putString("LOGIN_TYPE", loginType.name)
    }

    fun selectChild(child: Child) {
        // Writing null first makes the stored value change even when the same child is chosen
        // again, which StateFlow would otherwise treat as no change.
        selectedChild.value = null
        selectedChild.value = child
    }

    var supportCategories: List<SupportCategory> = emptyList()
}
