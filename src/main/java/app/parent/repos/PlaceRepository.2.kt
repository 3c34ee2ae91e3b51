package app.parent.repos

import app.remoteconfig.ApiManager
import app.base.BaseRepository
import javax.inject.Inject

/**
 * apiManager is public so that PlacesFetcher can build the place service through this repository.
 */
class PlaceRepository @Inject constructor(val apiManager: ApiManager) :  BaseRepository()
