/*
 * Deletes one OffensiveKeyword row by its id: bind puts the entity's id into the query's single ?,
 * so only the row with that id is removed.
 */
package app.db.detection

import com.evnevo.familykeeper.parent.db.entity.OffensiveKeyword
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Delete adapter for [com.evnevo.familykeeper.parent.db.entity.OffensiveKeyword].
 */
@Suppress(names = ["DEPRECATION", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName", "UNCHECKED_CAST"])
public class DeleteKeywordAdapter(
  database: RoomDatabase,
) : EntityDeletionOrUpdateAdapter<OffensiveKeyword>(database) {
  public override fun createQuery(): String = "DELETE FROM `OffensiveKeyword` WHERE `id` = ?"

  public override fun bind(statement: SupportSQLiteStatement, entity: OffensiveKeyword) {
    // Only id is bound, so the entity's other fields never affect which row is deleted.
    statement.bindLong(1, entity.id)
  }
}
