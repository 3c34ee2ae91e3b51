/*
 * Deletes the keywords listed in a request one at a time through the view model, passing the same
 * family id, result object and magnitude to each call.
 */
package app.parent.coroutines

import app.filter.ApiResult
import app.request.DeleteOffensiveWordRequest
import com.evnevo.familykeeper.parent.data.responses.DoneResponse
import com.evnevo.familykeeper.parent.ui.vms.ManageOffensiveKeywordViewModel

suspend fun deleteKeywords(source : DeleteOffensiveWordRequest, viewModel:ManageOffensiveKeywordViewModel, familyId:String, result:ApiResult<DoneResponse>, preserveMagnitude:Int){
    // Deletions follow the order of ids, and an empty list makes no call.
    for((i, k) in source.ids.withIndex()){
        viewModel.deleteKeyword(familyId, k, result, preserveMagnitude)
    }
}
