package app.db.detection

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * Prepared statement that sets the magnitude for a given server id.
 */
@Suppress(names = ["DEPRECATION", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName", "UNCHECKED_CAST"])
public class UpdateMagnitudeStatement(
  database: RoomDatabase,
) : SharedSQLiteStatement(database) {
  /**
   * Magnitude is placeholder one and server id is two. Every row sharing that server id changes.
   */
  public override fun createQuery(): String = "UPDATE OffensiveKeyword SET magnitude=? WHERE serverId = ?"
}
