/*
 * Lets a collector of Detection lists receive lists of DetectionEntity by converting each element
 * field by field, keeping the list's order and size.
 */
package app.parent.coroutines

import app.filter.Detection
import detection.DetectionEntity
import kotlinx.coroutines.flow.FlowCollector

class MappingFlowCollector(
    private val downstream: FlowCollector<List<Detection>>
) : FlowCollector<List<DetectionEntity>> {
    override suspend fun emit(value: List<DetectionEntity>) {
        downstream.emit(
            value.map {
                // The words go into a new mutable list.
                Detection(
                    words = it.words.toMutableList(),
                    appId = it.appId,
                    appData = it.appData,
                    offensiveContent = it.offensiveContent,
                    sentence = it.sentence,
                    type = it.type,
                    time = it.time
                )
            }
        )
    }
}
