/*
 * Passes one child's detection reads and writes to DetectionDao; the two writes switch to the IO
 * dispatcher so the DAO call runs on that pool rather than the caller's dispatcher.
 */
package app.datasource

import app.db.detection.DetectionDao
import detection.DetectionEntity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class DetectionEntityDataSource @Inject constructor(
    val dao: DetectionDao
) {
    suspend fun deleteChildDetections(childId: String): Unit = withContext(Dispatchers.IO) {
        dao.deleteByChildId(childId)
    }

    suspend fun deletePerChildAndInsertAll(childId: String, detections: List<DetectionEntity>): Unit =
        withContext(Dispatchers.IO) {
            dao.replaceForChild(childId, detections)
        }

    /**
     * Nothing is queried until collection; each collector triggers one getForChild call in its own
     * context and receives exactly one list.
     */
    suspend fun getAllDetections(childId: String): Flow<List<DetectionEntity>> = flow {
        emit(dao.getForChild(childId))
    }
}
