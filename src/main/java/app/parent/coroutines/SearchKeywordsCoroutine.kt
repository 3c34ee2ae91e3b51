/*
 * Searches a family's keywords, up to searchLimit, with the query running on the IO dispatcher.
 * Each result list is emitted to the view model's keywords stream, or null is emitted if the flow
 * fails.
 */
package app.parent.coroutines

import com.evnevo.familykeeper.parent.ui.vms.ManageOffensiveKeywordViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

suspend fun searchKeywords(viewModel: ManageOffensiveKeywordViewModel, familyId : String, keyword: String, searchLimit : Int){
    viewModel.dataSource.search(keyword, familyId, searchLimit)
        .flowOn(Dispatchers.IO)
        .catch { error ->
            viewModel.keywords.emit(null)
            error.printStackTrace()
        }
        .collect { keywords ->
            viewModel.keywords.emit(keywords)
        }
}
