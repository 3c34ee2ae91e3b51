/*
 * Injected holder exposing the ApiManager that support requests use to build services.
 */
package app.parent.repos

import app.base.BaseRepository
import app.remoteconfig.ApiManager
import javax.inject.Inject

class SupportRepository @Inject constructor(
  val apiManager: ApiManager
) : BaseRepository()
