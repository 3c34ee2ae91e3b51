/*
 * Holds one reusable statement that deletes one child's OffensiveKeyword rows; the child id goes
 * into its single ?, and a NULL binding deletes nothing.
 */
package app.db.detection

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * Prepared statement placeholder for [app.db.detection.OffensiveKeywordDao.deleteByChildId].
 */
@Suppress(names = ["DEPRECATION", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName", "UNCHECKED_CAST"])
public class DeleteByChildStatement(
  database: RoomDatabase,
) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String = "DELETE FROM OffensiveKeyword WHERE child_id = ?"
}
