/*
 * Writes OffensiveKeyword rows: createQuery gives the INSERT, and bind fills its eleven ? slots
 * from one entity in the same column order. Adding or reordering a column means changing both
 * together.
 */
package app.db.detection

import com.evnevo.familykeeper.parent.db.entity.OffensiveKeyword
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Insert adapter for [com.evnevo.familykeeper.parent.db.entity.OffensiveKeyword].
 */
@Suppress(names = ["DEPRECATION", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName", "UNCHECKED_CAST"])
public class InsertKeywordAdapter(
  database: RoomDatabase,
) : EntityInsertionAdapter<OffensiveKeyword>(database) {
  /**
   * nullif binds an id of 0 as NULL, which lets SQLite pick the key. An id that already exists
   * makes OR REPLACE overwrite that row; for example, an entity with id 7 replaces row 7.
   */
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `OffensiveKeyword` (`id`,`child_id`,`serverId`,`keyword`,`identifier`,`custom`,`notify`,`status`,`magnitude`,`language`,`notify_status_changed`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

  public override fun bind(statement: SupportSQLiteStatement, entity: OffensiveKeyword) {
    statement.bindLong(1, entity.id)
    // Nullable text fields are bound as SQL NULL when they are null, because bindString does not
    // accept null.
    if (entity.childId == null) {
      statement.bindNull(2)
    } else {
      statement.bindString(2, entity.childId)
    }
    if (entity.serverId == null) {
      statement.bindNull(3)
    } else {
      statement.bindString(3, entity.serverId)
    }
    if (entity.keyword == null) {
      statement.bindNull(4)
    } else {
      statement.bindString(4, entity.keyword)
    }
    if (entity.identifier == null) {
      statement.bindNull(5)
    } else {
      statement.bindString(5, entity.identifier)
    }
    // Booleans are stored as 1 or 0, and status is stored as a long.
    val _tmp: Int = if (entity.custom) 1 else 0
    statement.bindLong(6, _tmp.toLong())
    val _tmp_1: Int = if (entity.notify) 1 else 0
    statement.bindLong(7, _tmp_1.toLong())
    statement.bindLong(8, entity.status.toLong())
    statement.bindDouble(9, entity.magnitude)
    if (entity.language == null) {
      statement.bindNull(10)
    } else {
      statement.bindString(10, entity.language)
    }
    val _tmp_2: Int = if (entity.notifyStatusChanged) 1 else 0
    statement.bindLong(11, _tmp_2.toLong())
  }
}
