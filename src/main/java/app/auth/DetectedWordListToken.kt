/*
 * Captures the List<DetectedWord> type so Gson can deserialize it despite erasure.
 */
package app.auth

import com.google.gson.reflect.TypeToken
import com.evnevo.familykeeper.data.responses.DetectedWord

class DetectedWordListToken : TypeToken<List<DetectedWord>>()
