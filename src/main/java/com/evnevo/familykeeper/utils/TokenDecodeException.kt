package com.evnevo.familykeeper.utils

/** A decoded token could not be read. */
class TokenDecodeException(message: String, cause: Throwable) : Exception(message, cause)
