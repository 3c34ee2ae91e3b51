/*
 * Implements ParentDatabase for two tables, OffensiveKeyword and DetectionEntity, at schema
 * version 9. When the file is opened, the delegate inside createOpenHelper either creates the
 * tables or, after migrations, checks that the on-disk columns and indices match the expected
 * layout, and the open fails on any difference. onOpen stores the connection and starts the
 * invalidation tracker, which watches both tables so observers of DAO queries learn about writes.
 * Each DAO is built on first request and then shared. clearAllTables empties both tables in one
 * transaction and then compacts the file.
 */
package com.evnevo.familykeeper.parent.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.db.detection.DetectionDao
import app.db.detection.DetectionDaoImpl
import app.db.detection.KeywordDao
import app.db.detection.OffensiveKeywordDaoImpl

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class ParentDatabase_Impl : ParentDatabase() {
  /**
   * Built on the first getOffensiveKeywordDao call and reused afterwards; Kotlin's default lazy is
   * synchronized, so concurrent first calls still get one instance.
   */
  private val _offensiveKeywordDao: Lazy<OffensiveKeywordDaoImpl> = lazy {
    OffensiveKeywordDaoImpl(this)
  }

  /**
   * Follows the same lazy, single-instance rule as the keyword DAO and is served by
   * getDetectionEntityDao.
   */
  private val _detectionEntityDao: Lazy<DetectionDaoImpl> = lazy {
    DetectionDaoImpl(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // RoomOpenHelper drives the delegate below: it creates the tables on a fresh file, runs
    // migrations when the stored version differs from 9, and compares the hash kept in
    // room_master_table with the hashes passed after the delegate to tell whether the schema is
    // known.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config,
        object : RoomOpenHelper.Delegate(9) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // Column names, types and nullability here must agree with onValidateSchema, or the next
        // open that validates will fail.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OffensiveKeyword` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `child_id` TEXT NOT NULL, `serverId` TEXT NOT NULL, `keyword` TEXT NOT NULL, `identifier` TEXT NOT NULL, `custom` INTEGER NOT NULL, `notify` INTEGER NOT NULL, `status` INTEGER NOT NULL, `magnitude` REAL NOT NULL, `language` TEXT NOT NULL, `notify_status_changed` INTEGER NOT NULL)")
        // The unique index makes a second row with an equal identifier a constraint conflict; how
        // that conflict resolves depends on the DAO's insert strategy.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_OffensiveKeyword_identifier` ON `OffensiveKeyword` (`identifier`)")
        // icon_url is the only nullable column in either table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DetectionEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `child_id` TEXT NOT NULL, `detection_id` TEXT NOT NULL, `offensive_content` TEXT NOT NULL, `words` TEXT NOT NULL, `app_id` TEXT NOT NULL, `app_data` TEXT NOT NULL, `icon_url` TEXT, `sentence` TEXT NOT NULL, `type` INTEGER NOT NULL, `time` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed row stores the schema hash that later opens compare against, so a changed
        // schema without a version change is detected.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a8b94398a021a924471ef9e20a69bb95')")
      }

      // Used on the destructive path: the tables are dropped, callbacks hear
      // onDestructiveMigration, and RoomOpenHelper then calls createAllTables to rebuild them
      // empty.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `OffensiveKeyword`")
        db.execSQL("DROP TABLE IF EXISTS `DetectionEntity`")
        // mCallbacks is nullable, so the loop runs only when callbacks are present.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Called only for a brand-new file, after createAllTables, so callbacks see the tables
      // already in place.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The connection and tracker are set before the user callbacks run, so any query a
        // callback makes hits a ready database and its writes are tracked.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase): Unit {
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase): Unit {
        dropFtsSyncTriggers(db)
      }

      // Builds the expected description of each table, reads the real one with TableInfo.read, and
      // compares them, OffensiveKeyword first. The first table that differs returns an invalid
      // result carrying both descriptions, and RoomOpenHelper then throws instead of opening the
      // database.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsOffensiveKeyword: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(11)
        // The arguments are name, SQL type, notNull and primary-key position: id has position 1,
        // and every other column has 0, meaning it is not part of the key.
        _columnsOffensiveKeyword.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOffensiveKeyword.put("child_id", TableInfo.Column("child_id", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOffensiveKeyword.put("serverId", TableInfo.Column("serverId", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOffensiveKeyword.put("keyword", TableInfo.Column("keyword", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOffensiveKeyword.put("identifier", TableInfo.Column("identifier", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOffensiveKeyword.put("custom", TableInfo.Column("custom", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOffensiveKeyword.put("notify", TableInfo.Column("notify", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOffensiveKeyword.put("status", TableInfo.Column("status", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOffensiveKeyword.put("magnitude", TableInfo.Column("magnitude", "REAL", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOffensiveKeyword.put("language", TableInfo.Column("language", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOffensiveKeyword.put("notify_status_changed",
            TableInfo.Column("notify_status_changed", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // No foreign keys are expected, so a foreign key present on disk would also fail the
        // comparison.
        val _foreignKeysOffensiveKeyword: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesOffensiveKeyword: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        // Must match the unique ascending index created in createAllTables, including its name.
        _indicesOffensiveKeyword.add(TableInfo.Index("index_OffensiveKeyword_identifier", true,
            listOf("identifier"), listOf("ASC")))
        val _infoOffensiveKeyword: TableInfo = TableInfo("OffensiveKeyword",
            _columnsOffensiveKeyword, _foreignKeysOffensiveKeyword, _indicesOffensiveKeyword)
        val _existingOffensiveKeyword: TableInfo = TableInfo.read(db, "OffensiveKeyword")
        // TableInfo equality covers columns, foreign keys and indices, so a renamed column, a
        // changed type or a dropped index all reach this branch.
        if (!_infoOffensiveKeyword.equals(_existingOffensiveKeyword)) {
          return RoomOpenHelper.ValidationResult(false, """
              |OffensiveKeyword(com.evnevo.familykeeper.parent.db.entity.OffensiveKeyword).
              | Expected:
              |""".trimMargin() + _infoOffensiveKeyword + """
              |
              | Found:
              |""".trimMargin() + _existingOffensiveKeyword)
        }
        val _columnsDetectionEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(11)
        _columnsDetectionEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDetectionEntity.put("child_id", TableInfo.Column("child_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDetectionEntity.put("detection_id", TableInfo.Column("detection_id", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDetectionEntity.put("offensive_content",
            TableInfo.Column("offensive_content", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDetectionEntity.put("words", TableInfo.Column("words", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDetectionEntity.put("app_id", TableInfo.Column("app_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDetectionEntity.put("app_data", TableInfo.Column("app_data", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // notNull is false here to match the nullable icon_url column; setting it to true would
        // reject every file built by createAllTables.
        _columnsDetectionEntity.put("icon_url", TableInfo.Column("icon_url", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDetectionEntity.put("sentence", TableInfo.Column("sentence", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDetectionEntity.put("type", TableInfo.Column("type", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDetectionEntity.put("time", TableInfo.Column("time", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDetectionEntity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesDetectionEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoDetectionEntity: TableInfo = TableInfo("DetectionEntity", _columnsDetectionEntity,
            _foreignKeysDetectionEntity, _indicesDetectionEntity)
        val _existingDetectionEntity: TableInfo = TableInfo.read(db, "DetectionEntity")
        if (!_infoDetectionEntity.equals(_existingDetectionEntity)) {
          return RoomOpenHelper.ValidationResult(false, """
              |DetectionEntity(com.evnevo.familykeeper.parent.db.entity.DetectionEntity).
              | Expected:
              |""".trimMargin() + _infoDetectionEntity + """
              |
              | Found:
              |""".trimMargin() + _existingDetectionEntity)
        }
        // Both tables matched, so no message is attached.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "a8b94398a021a924471ef9e20a69bb95", "ff3a100e365887d8924e2dde9dd6d173")
    // The file name comes from the builder configuration, the factory chooses the SQLite
    // implementation, and the callback ties opening to the delegate above.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
        .callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty because neither table is a full-text shadow table or backs a view; only
    // the two named tables are observed.
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "OffensiveKeyword",
        "DetectionEntity")
  }

  /**
   * Empties both tables but keeps the schema and the stored version.
   */
  public override fun clearAllTables() {
    // Throws on the main thread, because the deletes and VACUUM block on disk I/O.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // Both deletes commit together; if either throws, the success mark is never set, so
      // endTransaction rolls both back.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `OffensiveKeyword`")
      _db.execSQL("DELETE FROM `DetectionEntity`")
      super.setTransactionSuccessful()
    } finally {
      // Runs even after a failed delete, so the checkpoint and VACUUM below happen in both cases.
      super.endTransaction()
      // A full checkpoint moves write-ahead log pages into the main file so VACUUM can shrink it;
      // the cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite rejects VACUUM inside a transaction, so it is skipped when the caller still has an
      // outer transaction open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    // Neither DAO needs a type converter, so each maps to an empty list.
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(KeywordDao::class.java, emptyList())
    _typeConvertersMap.put(DetectionDao::class.java, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    // No auto-migration specs or auto migrations are declared, so any upgrade to version 9 relies
    // on what the database builder supplies.
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Both accessors return the shared DAO instances, which are built lazily on first use.
   */
  public override fun getDetectionEntityDao(): DetectionDao = _detectionEntityDao.value

  public override fun getOffensiveKeywordDao(): KeywordDao = _offensiveKeywordDao.value
}
