package app.db.detection

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * Prepared statement that sets notify and notify_status_changed for a given server id.
 */
@Suppress(names = ["DEPRECATION", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName", "UNCHECKED_CAST"])
public class UpdateNotifyAndChangedStatement(
  database: RoomDatabase,
) : SharedSQLiteStatement(database) {
  /**
   * Binds notify first, then notify_status_changed, then serverId. Both flags change together on
   * every matching row.
   */
  public override fun createQuery(): String =
      "UPDATE OffensiveKeyword SET notify=? ,notify_status_changed=? WHERE serverId = ?"
}
