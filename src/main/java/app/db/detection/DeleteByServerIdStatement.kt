package app.db.detection

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * Prepared statement that deletes the keywords with a given server id.
 */
@Suppress(names = ["DEPRECATION", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName", "UNCHECKED_CAST"])
public class DeleteByServerIdStatement(
  database: RoomDatabase,
) : SharedSQLiteStatement(database) {
  /**
   * Deletes every row that shares the server id, across all children, not just one.
   */
  public override fun createQuery(): String = "DELETE FROM OffensiveKeyword WHERE serverId = ?  "
}
