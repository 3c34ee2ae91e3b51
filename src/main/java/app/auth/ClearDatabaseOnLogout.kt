/*
 * Wipes every table of the parent database, switching to the IO dispatcher so the blocking clear
 * runs off the caller's thread.
 */
package app.auth

import com.evnevo.familykeeper.parent.db.ParentDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearDatabaseOnLogout(private val database: ParentDatabase) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            database.clearAllTables()
        }
    }
}
