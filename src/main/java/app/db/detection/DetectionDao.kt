/*
 * Room DAO for the DetectionEntity table: bulk and per-child deletes, a per-child read ordered by
 * ascending id, and an insert that replaces rows on conflict.
 */
package app.db.detection

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import detection.DetectionEntity

@Dao
interface DetectionDao {
    @Query("DELETE FROM DetectionEntity")
    fun deleteAll()

    @Query("DELETE FROM DetectionEntity WHERE child_id = :childId")
    fun deleteByChildId(childId: String?)

    @Transaction
    fun replaceForChild(childId: String, entities: List<DetectionEntity>) {
        // The delete runs before the insert inside one transaction, so a failed insert also undoes
        // the delete.
        deleteByChildId(childId)
        insert(entities)
    }

    @Query("SELECT * FROM DetectionEntity WHERE child_id= :childId ORDER BY id ASC")
    fun getForChild(childId: String?): ArrayList<DetectionEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entities: List<DetectionEntity>): List<Long>
}
