/*
 * Empties the offensive-keyword table and then the detection table, each through its DAO's
 * deleteAll.
 */
package app.db.cleanup

import com.evnevo.familykeeper.parent.db.ParentDatabase

class DeleteAllTablesCoroutine(
    private val database: ParentDatabase,
) {
    fun run() {
        database.getOffensiveKeywordDao().deleteAll()
        database.getDetectionEntityDao().deleteAll()
    }
}
