/*
 * Holds one reusable UPDATE that sets notify on every row with a given serverId. notify goes into
 * the first ? as 1 or 0, and the server id goes into the second.
 */
package app.db.detection

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * Prepared statement placeholder for [app.db.detection.OffensiveKeywordDao.updateNotify].
 */
@Suppress(names = ["DEPRECATION", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName", "UNCHECKED_CAST"])
public class UpdateNotifyStatement(
  database: RoomDatabase,
) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String = "UPDATE OffensiveKeyword SET notify=? WHERE serverId = ?"
}
