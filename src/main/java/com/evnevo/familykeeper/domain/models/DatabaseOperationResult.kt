package com.evnevo.familykeeper.domain.models

/**
 * Outcome of a keyword change in the local database: status tells what happened (0 removed,
 * 3 added), position is the row it happened at, ids and serverIds are the stored rows' ids.
 */
data class DatabaseOperationResult(
    val isSuccessful: Boolean,
    val status: Int,
    val position: Int,
    val ids: List<Long>,
    val serverIds: List<String>
)
