/*
 * Wraps a string callback so it always receives its input with surrounding whitespace trimmed.
 */
package com.evnevo.familykeeper.ui.custom

class TrimmingCallback(
    private val callback: (String) -> Unit
) : (String) -> Unit {

    override fun invoke(
        it: String
    ) {
        val trimmedResult = it.trim()

        callback(trimmedResult)
    }
}
