/*
 * Holds the ApiManager that offensive-word detection requests use for services and response
 * parsing.
 */
package app.parent.repos

import app.base.BaseRepository
import app.remoteconfig.ApiManager
import javax.inject.Inject

class OffensiveKeywordDetectionRepository @Inject constructor(
    val apiManager: ApiManager,
) : BaseRepository()
