/*
 * Holds one reusable statement that empties the OffensiveKeyword table; the DAO acquires it, runs
 * it in a transaction, then releases it.
 */
package app.db.detection

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * Prepared statement placeholder for [app.db.detection.OffensiveKeywordDao.deleteAll].
 */
@Suppress(names = ["DEPRECATION", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName", "UNCHECKED_CAST"])
public class DeleteAllStatement(
  database: RoomDatabase,
) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String = "DELETE FROM OffensiveKeyword"
}
