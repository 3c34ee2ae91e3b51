/*
 * Declares an injectable repository built from an ApiManager.
 */
package app.parent.repos

import app.base.BaseRepository
import app.remoteconfig.ApiManager
import javax.inject.Inject

class ApiManagedRepository @Inject constructor(
    apiManager: ApiManager
) : BaseRepository()
