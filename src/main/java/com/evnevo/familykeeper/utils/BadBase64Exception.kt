package com.evnevo.familykeeper.utils

/** A text that should hold Base64 could not be decoded. */
class BadBase64Exception(message: String, cause: Throwable) : Exception(message, cause)
