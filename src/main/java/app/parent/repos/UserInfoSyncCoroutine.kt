/*
 * Fetches user info for parentId and returns the apiManager.execute result unchanged; on success
 * it also refreshes session state, stored profile strings, the Smartlook user name and the sorted
 * children list.
 */
package app.parent.repos

import app.filter.ApiResult
import com.evnevo.familykeeper.parent.data.remote.KidsApiService
import com.evnevo.familykeeper.parent.data.responses.Child
import com.evnevo.familykeeper.parent.data.responses.UserInfoResponse
import com.smartlook.android.core.api.Smartlook

suspend fun AccountRepository.getUserInfoSync(
    parentId: Int?
) = apiManager.getService(
    KidsApiService::class.java
).getUserInfo(parentId)

    .let {
        apiManager.execute { it }.also {
            if (it is ApiResult.SuccessResult<*>) {
                (it.body as UserInfoResponse).let {
                    sessionManager.apply {
                        // Resetting to null first, as childrenState is reset to empty below, lets
                        // a holder that skips equal values still register the new response.
                        pendingChild.value = null
                        pendingChild.value = it
                        prefs.apply {
                            putString("email", it.email)
                            putString("full_name", it.name)
                            putString("AffiliateInfo", it.affiliateInfo)
                        }
                        (preferences.sessionManager.pendingChildFlow.value as UserInfoResponse?)?.let {
                            Smartlook.instance.user.name =
                                if (preferences.keyStore.isEnabled) it.name
                                else "-"
                        }
                        // Paired children first, then by nickname ignoring case
                        val order = compareBy<Child> { !it.isPaired }
                            .thenBy { it.nickname.uppercase() }
                        // The sorted list is written back into the response object itself, not
                        // only published to childrenState.
                        it.children = it.children.sortedWith(order)
                        val children = it.children
                        childrenState.value = emptyList()
                        childrenState.value = children
                    }
                }
            }
        }
    }
