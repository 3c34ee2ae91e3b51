/*
 * Fetches articles on viewModel.dispatcher and caches a successful list in prefs as a JSON string
 * under the key ArticlesList.
 */
package app.parent.coroutines

import app.filter.ApiResult
import app.parent.repos.ArticlesFetcher
import com.google.gson.Gson
import com.evnevo.familykeeper.parent.ui.vms.MainViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetArticlesAction(private val viewModel: MainViewModel) {

    suspend operator fun invoke() {
        flow(ArticlesFetcher(viewModel.repository))
            .flowOn(viewModel.dispatcher)
            .catch { exception ->
                exception.printStackTrace()
            }
            .collect {
                // Results that are not successes are dropped, and failures only print a stack
                // trace, so any list cached earlier stays in place.
                if (it is ApiResult.SuccessResult) {
                    val list = it.body.articles
                    val listString: String = Gson().toJson(list)
                    viewModel.prefs.putString(
                        "ArticlesList",
                        listString
                    )
                }
            }
    }
}
