/*
 * Defines the stored offensive-keyword row for one child. Its identifier defaults to sha256Hex of
 * childId joined with the lowercased keyword.
 */
package com.evnevo.familykeeper.parent.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.evnevo.familykeeper.core.BaseParcelable
import app.extensions.sha256Hex
import status.OffensiveKeywordStatus

/**
 * Because of the unique index on identifier, "Bad" and "bad" for child c1 both hash "c1bad" and
 * cannot both be stored.
 */
@Entity(
    indices = [
        Index(value = ["identifier"], unique = true)
    ]
)
data class OffensiveKeyword(
    @PrimaryKey(autoGenerate = true)
    var id: Long,
    @ColumnInfo(name = "child_id")
    var childId: String,
    @ColumnInfo(name = "serverId")
    var serverId: String = "",
    val keyword: String,
    val identifier: String = (childId + keyword.lowercase()).sha256Hex(),
    val custom: Boolean = false,
    val notify: Boolean = false,
    var status: Int = OffensiveKeywordStatus.INSERT.code,
    val magnitude: Double = 0.0,
    val language: String = "",
    @ColumnInfo("notify_status_changed")
    val notifyStatusChanged: Boolean = false
) : BaseParcelable()
