/*
 * Fetches keywords filtered and ordered by magnitude, with the query running on the IO dispatcher.
 * The results are published to the view model's search results.
 */
package app.parent.coroutines

import com.evnevo.familykeeper.parent.ui.vms.ManageOffensiveKeywordViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

suspend fun searchByWordsMagnitude(viewModel: ManageOffensiveKeywordViewModel, magnitude : Int, orderProperty:String, orderDirection:String, gtMagnitude :Boolean, ltMagnitude :Boolean, magnitudeValue:Double){
    viewModel.magnitudeDataSource.getKeywords(
        magnitude,
        orderProperty,
        orderDirection,
        gtMagnitude,
        ltMagnitude,
        magnitudeValue
    )
        .flowOn(Dispatchers.IO)
        .catch { error ->
            viewModel.searchResults.emit(null)
            error.printStackTrace()
        }
        .collect { keywords ->
            if(keywords.isEmpty()) viewModel.searchResults.emit(null) else viewModel.searchResults.emit(keywords)
        }
}
