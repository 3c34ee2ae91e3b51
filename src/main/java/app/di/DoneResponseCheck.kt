/*
 * A predicate that is true only for a SuccessResult whose body, read as DoneResponse, has done
 * equal to true.
 */
package app.di

import app.filter.ApiResult
import com.evnevo.familykeeper.parent.data.responses.DoneResponse

object DoneResponseCheck : (ApiResult<*>) -> Boolean {

    override fun invoke(p: ApiResult<*>): Boolean {
        return p is ApiResult.SuccessResult && (p.body as DoneResponse).done == true
    }

}
