/*
 * Local offensive-word record whose default identifier is sha256Hex of childId followed by
 * keyword, so a given child and word always get the same value.
 */
package app.request

import app.extensions.sha256Hex

data class OffensiveWordRequest(
    val id: Long = 0L,

    val childId: String,

    val serverId: String,

    val keyword: String,
    val identifier: String = (childId + keyword).sha256Hex(),
    val isCustom: Boolean =  false,
    val notify: Boolean = true,
    val status: Int =  1,
)
