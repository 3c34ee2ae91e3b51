package app.codec

import android.util.Base64

/** Decodes URL-safe Base64, as in the segments of a token; padding may be left out. */
fun String.decodeBase64(): ByteArray = Base64.decode(this, Base64.URL_SAFE)
