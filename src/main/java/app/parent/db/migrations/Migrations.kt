package app.parent.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The steps that bring an older "Parent-DB" file up to version 9, one version at a time.
 *
 * Both tables hold copies of server data that the app stores again on its next sync (keywords
 * through replaceKeywords, detections through deletePerChildAndInsertAll), so each step rebuilds
 * them in the version 9 shape that ParentDatabase_Impl validates.
 */
object Migrations {

    val first: Migration = RebuildTables(4, 5)
    val second: Migration = RebuildTables(5, 6)
    val third: Migration = RebuildTables(6, 7)
    val fourth: Migration = RebuildTables(7, 8)
    val fifth: Migration = RebuildTables(8, 9)

    private class RebuildTables(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("DROP TABLE IF EXISTS `OffensiveKeyword`")
            db.execSQL("DROP TABLE IF EXISTS `DetectionEntity`")
            db.execSQL("CREATE TABLE IF NOT EXISTS `OffensiveKeyword` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `child_id` TEXT NOT NULL, `serverId` TEXT NOT NULL, `keyword` TEXT NOT NULL, `identifier` TEXT NOT NULL, `custom` INTEGER NOT NULL, `notify` INTEGER NOT NULL, `status` INTEGER NOT NULL, `magnitude` REAL NOT NULL, `language` TEXT NOT NULL, `notify_status_changed` INTEGER NOT NULL)")
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_OffensiveKeyword_identifier` ON `OffensiveKeyword` (`identifier`)")
            db.execSQL("CREATE TABLE IF NOT EXISTS `DetectionEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `child_id` TEXT NOT NULL, `detection_id` TEXT NOT NULL, `offensive_content` TEXT NOT NULL, `words` TEXT NOT NULL, `app_id` TEXT NOT NULL, `app_data` TEXT NOT NULL, `icon_url` TEXT, `sentence` TEXT NOT NULL, `type` INTEGER NOT NULL, `time` INTEGER NOT NULL)")
        }
    }
}
