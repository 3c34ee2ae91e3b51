/*
 * Holds an OkHttp request and response together; either one may be null.
 */
package app.model

import okhttp3.Response
import okhttp3.Request

class DetectionPair(
    val left: Request?,
    val right: Response?,
)
