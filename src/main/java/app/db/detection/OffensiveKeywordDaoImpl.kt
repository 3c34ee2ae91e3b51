/*
 * Reads and writes OffensiveKeyword rows for the KeywordDao interface, using one Room database.
 * Writes go through a single insert adapter and prepared statements that are built once per
 * instance. Each write acquires its statement, binds it, runs it inside a transaction and releases
 * it in finally. Reads bind their arguments to a RoomSQLiteQuery in ? order, map each cursor row
 * to an OffensiveKeyword, then close the cursor and release the query even on error.
 * replaceKeywords, deleteKeyword and countKeywords wrap other calls in an outer transaction, so
 * the nested work commits or rolls back as one unit. Except countKeywords, whose body sits in the
 * interface, every method checks assertNotMainThread, either itself or through the methods it
 * calls.
 */
package app.db.detection

import android.database.Cursor
import app.filter.Detection
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.evnevo.familykeeper.data.responses.DetectedWord
import com.evnevo.familykeeper.parent.db.entity.OffensiveKeyword
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Every adapter and statement below is built on the same __db, so they all run against one
 * database and share its transaction state.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class OffensiveKeywordDaoImpl(
  @JvmField val __db: RoomDatabase,
) : KeywordDao {
  /**
   * The one insert adapter used by both insertKeyword and insertKeywords, so both write with
   * INSERT OR REPLACE and the same column binding.
   */
  @JvmField
  val __insertAdapterOfOffensiveKeyword1: InsertKeywordAdapter = InsertKeywordAdapter(__db)

  init {
    // Created with the DAO but not used by any of its queries.
    DeleteKeywordAdapter(__db)
  }

  /**
   * Shared statements are created once and reused; each use must pair acquire with release, as the
   * delete and update methods do in their finally blocks.
   */
  @JvmField
  val __preparedStmtOfDeleteAll: DeleteAllStatement = DeleteAllStatement(__db)

  @JvmField
  val __preparedStmtOfDeleteByChildId: DeleteByChildStatement = DeleteByChildStatement(__db)

  init {
    DeleteByServerIdStatement(__db)
  }

  @JvmField
  val __preparedStmtOfUpdateNotify: UpdateNotifyStatement = UpdateNotifyStatement(__db)

  init {
    UpdateNotifyAndChangedStatement(__db)
    UpdateMagnitudeStatement(__db)
  }

  /**
   * Inserts or replaces one row and returns the row id reported by executeInsert. It opens its own
   * transaction, which nests inside a caller's transaction such as the one in deleteKeyword.
   */
  fun insertKeyword(keyword: OffensiveKeyword): Long {
    __db.assertNotMainThread()
    __db.beginTransaction()
    try {
      val _result: Long
      val _adapter: InsertKeywordAdapter = __insertAdapterOfOffensiveKeyword1
      // The statement is released in an inner finally, so it is handed back even when bind or
      // executeInsert throws. The outer finally then ends the transaction.
      val _stmt: SupportSQLiteStatement = _adapter.acquire()
      try {
        _adapter.bind(_stmt, keyword)
        _result = _stmt.executeInsert()
      } finally {
        _adapter.release(_stmt)
      }
      // This line runs only if the insert did not throw. Without it, endTransaction rolls the
      // write back, and inside an outer transaction the whole outer transaction fails.
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Inserts the whole list in one transaction and returns one row id per entity, in input order;
   * an empty list writes nothing and returns an empty list. If any insert throws, none of the list
   * is kept.
   */
  override fun insertKeywords(keyword: List<OffensiveKeyword>): List<Long> {
    __db.assertNotMainThread()
    __db.beginTransaction()
    try {
      val _result: List<Long> = __insertAdapterOfOffensiveKeyword1.insertAndReturnIdsList(keyword)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * The delete and the reinsert share one outer transaction, and the nested transactions of
   * deleteForChild and insertKeywords run inside it. If either throws, the outer transaction is
   * never marked successful, so the child's old rows stay in place. Either the old rows are gone
   * and the new list is stored, or nothing changes.
   */
  override fun replaceKeywords(childId: String?, keyword: List<OffensiveKeyword>): List<Long> {
    __db.beginTransaction()
    try {
      // With a null childId this delete matches no row, because child_id = NULL is never true in
      // SQL. The new list is still inserted, so any old rows stay next to the new ones.
      deleteForChild(childId)
      val _result: List<Long> = insertKeywords(keyword)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Removes every OffensiveKeyword row, for all children at once.
   */
  override fun deleteAll(): Unit {
    __db.assertNotMainThread()
    // The statement is acquired before the transaction starts and released after endTransaction,
    // in finally, so it is handed back whether or not the delete throws.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfDeleteAll.release(_stmt)
    }

  }

  /**
   * Removes every row whose child_id equals childId; a null childId is bound as NULL and removes
   * nothing. When called from replaceKeywords, its transaction nests inside that outer one.
   */
  override fun deleteForChild(childId: String?): Unit {
    __db.assertNotMainThread()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteByChildId.acquire()
    var _argIndex: Int = 1
    if (childId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, childId)
    }
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfDeleteByChildId.release(_stmt)
    }

  }

  /**
   * Sets notify on every row with this serverId, across all children, because the WHERE clause
   * checks only serverId. A null serverId updates nothing.
   */
  override fun setNotify(serverId: String?, notify: Boolean): Unit {
    __db.assertNotMainThread()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateNotify.acquire()
    var _argIndex: Int = 1
    val _tmp: Int = if (notify) 1 else 0
    // Arguments follow the order of the SQL: notify as 1 or 0 goes into the first ?, and serverId
    // goes into the second.
    _stmt.bindLong(_argIndex, _tmp.toLong())
    _argIndex = 2
    if (serverId == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, serverId)
    }
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfUpdateNotify.release(_stmt)
    }

  }

  /**
   * Runs the interface's own countKeywords inside one transaction, so any database reads and
   * writes it makes commit together or roll back together if it throws.
   */
  override fun countKeywords(
    IkeywordDto: MutableMap<DetectedWord, Long>,
    detection: Detection,
    childId: String,
    keywords: List<String>?,
    k: Int,
  ): Pair<Detection, Map<DetectedWord, Long>> {
    __db.beginTransaction()
    try {
      val _result: Pair<Detection, Map<DetectedWord, Long>> =
          super.countKeywords(IkeywordDto, detection, childId, keywords, k)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Despite its name, this method does not remove the row. It loads the row, changes its status
   * and writes it back with the same id, so INSERT OR REPLACE overwrites it in place.
   */
  override fun deleteKeyword(
    status: Int,
    childId: String?,
    serverId: String?,
  ): Unit {
    __db.beginTransaction()
    try {
      // This lookup and the write below run in one outer transaction, so no other write can slip
      // between reading the row and storing it again.
      val keyword: OffensiveKeyword? = findByChildAndServerId(childId, serverId)
      // If no row matches, the !! throws NullPointerException before anything is written. The
      // outer transaction then ends without being marked successful.
      keyword!!.status = status
      // The id read from the row is not 0, so nullif keeps it and the existing row is replaced.
      // For example, row 7 with status 1 becomes row 7 with the new status, and every other column
      // stays unchanged.
      insertKeyword(keyword)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Returns the row matching both childId and serverId, or null if none matches. A null for either
   * argument is bound as NULL, which matches no row.
   */
  public fun findByChildAndServerId(childId: String?, serverId: String?): OffensiveKeyword?
      {
    val _sql: String = "SELECT * FROM OffensiveKeyword WHERE child_id = ? AND serverId =?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    if (childId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, childId)
    }
    _argIndex = 2
    if (serverId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, serverId)
    }
    __db.assertNotMainThread()
    val _cursor: Cursor = query(__db, _statement, false)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfChildId: Int = getColumnIndexOrThrow(_cursor, "child_id")
      val _cursorIndexOfServerId: Int = getColumnIndexOrThrow(_cursor, "serverId")
      val _cursorIndexOfKeyword: Int = getColumnIndexOrThrow(_cursor, "keyword")
      val _cursorIndexOfIdentifier: Int = getColumnIndexOrThrow(_cursor, "identifier")
      val _cursorIndexOfCustom: Int = getColumnIndexOrThrow(_cursor, "custom")
      val _cursorIndexOfNotify: Int = getColumnIndexOrThrow(_cursor, "notify")
      val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
      val _cursorIndexOfMagnitude: Int = getColumnIndexOrThrow(_cursor, "magnitude")
      val _cursorIndexOfLanguage: Int = getColumnIndexOrThrow(_cursor, "language")
      val _cursorIndexOfNotifyStatusChanged: Int = getColumnIndexOrThrow(_cursor, "notify_status_changed")
      val _result: OffensiveKeyword?
      if (_cursor.moveToFirst()) {
        val _tmpId: Long
        _tmpId = _cursor.getLong(_cursorIndexOfId)
        // Text columns are read with an isNull check; the schema declares them NOT NULL, so the
        // values reach OffensiveKeyword as non-null.
        val _tmpChildId: String?
        if (_cursor.isNull(_cursorIndexOfChildId)) {
          _tmpChildId = null
        } else {
          _tmpChildId = _cursor.getString(_cursorIndexOfChildId)
        }
        val _tmpServerId: String?
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _tmpServerId = null
        } else {
          _tmpServerId = _cursor.getString(_cursorIndexOfServerId)
        }
        val _tmpKeyword: String?
        if (_cursor.isNull(_cursorIndexOfKeyword)) {
          _tmpKeyword = null
        } else {
          _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword)
        }
        val _tmpIdentifier: String?
        if (_cursor.isNull(_cursorIndexOfIdentifier)) {
          _tmpIdentifier = null
        } else {
          _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier)
        }
        val _tmpCustom: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfCustom)
        // Integers are read back as booleans, and any nonzero value counts as true: 1 gives true
        // and 0 gives false.
        _tmpCustom = _tmp != 0
        val _tmpNotify: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfNotify)
        _tmpNotify = _tmp_1 != 0
        val _tmpStatus: Int
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
        val _tmpMagnitude: Double
        _tmpMagnitude = _cursor.getDouble(_cursorIndexOfMagnitude)
        val _tmpLanguage: String?
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage)
        }
        val _tmpNotifyStatusChanged: Boolean
        val _tmp_2: Int
        _tmp_2 = _cursor.getInt(_cursorIndexOfNotifyStatusChanged)
        _tmpNotifyStatusChanged = _tmp_2 != 0
        _result =
            OffensiveKeyword(_tmpId,_tmpChildId!!,_tmpServerId!!,_tmpKeyword!!,_tmpIdentifier!!,_tmpCustom,_tmpNotify,_tmpStatus,_tmpMagnitude,_tmpLanguage!!,_tmpNotifyStatusChanged)
      } else {
        _result = null
      }
      return _result
    } finally {
      // Both clean-up steps sit in finally, so the cursor is closed and the query is released even
      // when a column lookup or the mapping throws.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns the lowest-id row for this child whose status differs from the given status and whose
   * identifier starts with the given text, or null if there is none.
   */
  public override fun getKeyword(
    status: Int,
    childId: String?,
    identifier: String?,
  ): OffensiveKeyword? {
    // The || operator binds tighter than LIKE, so the identifier argument becomes a prefix
    // pattern. For example, "ab" becomes "ab%", which matches "abc" but not "xab". A null
    // identifier makes the pattern NULL, so nothing matches.
    val _sql: String =
        "SELECT * FROM OffensiveKeyword WHERE child_id = ? AND status != ?  AND identifier LIKE ? || '%' ORDER BY id ASC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
    var _argIndex: Int = 1
    if (childId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, childId)
    }
    _argIndex = 2
    _statement.bindLong(_argIndex, status.toLong())
    _argIndex = 3
    if (identifier == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, identifier)
    }
    __db.assertNotMainThread()
    val _cursor: Cursor = query(__db, _statement, false)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfChildId: Int = getColumnIndexOrThrow(_cursor, "child_id")
      val _cursorIndexOfServerId: Int = getColumnIndexOrThrow(_cursor, "serverId")
      val _cursorIndexOfKeyword: Int = getColumnIndexOrThrow(_cursor, "keyword")
      val _cursorIndexOfIdentifier: Int = getColumnIndexOrThrow(_cursor, "identifier")
      val _cursorIndexOfCustom: Int = getColumnIndexOrThrow(_cursor, "custom")
      val _cursorIndexOfNotify: Int = getColumnIndexOrThrow(_cursor, "notify")
      val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
      val _cursorIndexOfMagnitude: Int = getColumnIndexOrThrow(_cursor, "magnitude")
      val _cursorIndexOfLanguage: Int = getColumnIndexOrThrow(_cursor, "language")
      val _cursorIndexOfNotifyStatusChanged: Int = getColumnIndexOrThrow(_cursor, "notify_status_changed")
      val _result: OffensiveKeyword?
      if (_cursor.moveToFirst()) {
        val _tmpId: Long
        _tmpId = _cursor.getLong(_cursorIndexOfId)
        val _tmpChildId: String?
        if (_cursor.isNull(_cursorIndexOfChildId)) {
          _tmpChildId = null
        } else {
          _tmpChildId = _cursor.getString(_cursorIndexOfChildId)
        }
        val _tmpServerId: String?
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _tmpServerId = null
        } else {
          _tmpServerId = _cursor.getString(_cursorIndexOfServerId)
        }
        val _tmpKeyword: String?
        if (_cursor.isNull(_cursorIndexOfKeyword)) {
          _tmpKeyword = null
        } else {
          _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword)
        }
        val _tmpIdentifier: String?
        if (_cursor.isNull(_cursorIndexOfIdentifier)) {
          _tmpIdentifier = null
        } else {
          _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier)
        }
        val _tmpCustom: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfCustom)
        _tmpCustom = _tmp != 0
        val _tmpNotify: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfNotify)
        _tmpNotify = _tmp_1 != 0
        val _tmpStatus: Int
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
        val _tmpMagnitude: Double
        _tmpMagnitude = _cursor.getDouble(_cursorIndexOfMagnitude)
        val _tmpLanguage: String?
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage)
        }
        val _tmpNotifyStatusChanged: Boolean
        val _tmp_2: Int
        _tmp_2 = _cursor.getInt(_cursorIndexOfNotifyStatusChanged)
        _tmpNotifyStatusChanged = _tmp_2 != 0
        _result =
            OffensiveKeyword(_tmpId,_tmpChildId!!,_tmpServerId!!,_tmpKeyword!!,_tmpIdentifier!!,_tmpCustom,_tmpNotify,_tmpStatus,_tmpMagnitude,_tmpLanguage!!,_tmpNotifyStatusChanged)
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns every row for this child whose status differs from the given status and whose keyword
   * contains the given text anywhere. Custom rows come first, since custom is stored as 1 or 0 and
   * sorted DESC.
   */
  public override fun getKeywords(
    status: Int,
    childId: String?,
    keyword: String?,
  ): ArrayList<OffensiveKeyword> {
    // The argument is wrapped in % on both sides, so "bad" matches "badge" and "notbad". A null
    // keyword turns the pattern into NULL and returns an empty list.
    val _sql: String =
        "SELECT * FROM OffensiveKeyword WHERE child_id = ? AND status != ?  AND keyword LIKE '%' || ? || '%' ORDER BY custom DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
    var _argIndex: Int = 1
    if (childId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, childId)
    }
    _argIndex = 2
    _statement.bindLong(_argIndex, status.toLong())
    _argIndex = 3
    if (keyword == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, keyword)
    }
    __db.assertNotMainThread()
    val _cursor: Cursor = query(__db, _statement, false)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfChildId: Int = getColumnIndexOrThrow(_cursor, "child_id")
      val _cursorIndexOfServerId: Int = getColumnIndexOrThrow(_cursor, "serverId")
      val _cursorIndexOfKeyword: Int = getColumnIndexOrThrow(_cursor, "keyword")
      val _cursorIndexOfIdentifier: Int = getColumnIndexOrThrow(_cursor, "identifier")
      val _cursorIndexOfCustom: Int = getColumnIndexOrThrow(_cursor, "custom")
      val _cursorIndexOfNotify: Int = getColumnIndexOrThrow(_cursor, "notify")
      val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
      val _cursorIndexOfMagnitude: Int = getColumnIndexOrThrow(_cursor, "magnitude")
      val _cursorIndexOfLanguage: Int = getColumnIndexOrThrow(_cursor, "language")
      val _cursorIndexOfNotifyStatusChanged: Int = getColumnIndexOrThrow(_cursor, "notify_status_changed")
      // The list is presized to the cursor's row count, and the loop adds one entity for each row.
      val _result: ArrayList<OffensiveKeyword> = ArrayList<OffensiveKeyword>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: OffensiveKeyword
        val _tmpId: Long
        _tmpId = _cursor.getLong(_cursorIndexOfId)
        val _tmpChildId: String?
        if (_cursor.isNull(_cursorIndexOfChildId)) {
          _tmpChildId = null
        } else {
          _tmpChildId = _cursor.getString(_cursorIndexOfChildId)
        }
        val _tmpServerId: String?
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _tmpServerId = null
        } else {
          _tmpServerId = _cursor.getString(_cursorIndexOfServerId)
        }
        val _tmpKeyword: String?
        if (_cursor.isNull(_cursorIndexOfKeyword)) {
          _tmpKeyword = null
        } else {
          _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword)
        }
        val _tmpIdentifier: String?
        if (_cursor.isNull(_cursorIndexOfIdentifier)) {
          _tmpIdentifier = null
        } else {
          _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier)
        }
        val _tmpCustom: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfCustom)
        _tmpCustom = _tmp != 0
        val _tmpNotify: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfNotify)
        _tmpNotify = _tmp_1 != 0
        val _tmpStatus: Int
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
        val _tmpMagnitude: Double
        _tmpMagnitude = _cursor.getDouble(_cursorIndexOfMagnitude)
        val _tmpLanguage: String?
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage)
        }
        val _tmpNotifyStatusChanged: Boolean
        val _tmp_2: Int
        _tmp_2 = _cursor.getInt(_cursorIndexOfNotifyStatusChanged)
        _tmpNotifyStatusChanged = _tmp_2 != 0
        _item =
            OffensiveKeyword(_tmpId,_tmpChildId!!,_tmpServerId!!,_tmpKeyword!!,_tmpIdentifier!!,_tmpCustom,_tmpNotify,_tmpStatus,_tmpMagnitude,_tmpLanguage!!,_tmpNotifyStatusChanged)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns a child's rows that have a given language and do not have the excluded status,
   * narrowed further by the custom test described below. The results are ordered by custom rows
   * first, then by higher magnitude, then by keyword alphabetically.
   */
  public override fun getFilteredKeywords(
    status: Int,
    childId: String?,
    language: String?,
    notify: Boolean,
    magnitude: Boolean,
    customMagnitude: Double,
  ): ArrayList<OffensiveKeyword> {
    // The notify argument is compared with the custom column, and magnitude is compared with
    // custom inside the second test. For example, with notify true, magnitude false and
    // customMagnitude 0.5, the filter becomes custom = 1 OR (custom = 0 AND magnitude != 0.5).
    // That returns all custom rows plus any non-custom rows whose magnitude is not 0.5.
    val _sql: String =
        "SELECT * FROM OffensiveKeyword WHERE status != ? AND child_id = ?  AND language =? AND (custom = ? OR (custom = ? AND magnitude != ?)) ORDER BY custom DESC,magnitude DESC,keyword ASC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 6)
    var _argIndex: Int = 1
    // The binding order must follow the ? order in the SQL: status, childId, language, notify,
    // magnitude, then customMagnitude.
    _statement.bindLong(_argIndex, status.toLong())
    _argIndex = 2
    if (childId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, childId)
    }
    _argIndex = 3
    // A null language is bound as NULL, and language = NULL matches no row, so the result is an
    // empty list.
    if (language == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, language)
    }
    _argIndex = 4
    val _tmp: Int = if (notify) 1 else 0
    _statement.bindLong(_argIndex, _tmp.toLong())
    _argIndex = 5
    val _tmp_1: Int = if (magnitude) 1 else 0
    _statement.bindLong(_argIndex, _tmp_1.toLong())
    _argIndex = 6
    _statement.bindDouble(_argIndex, customMagnitude)
    __db.assertNotMainThread()
    val _cursor: Cursor = query(__db, _statement, false)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfChildId: Int = getColumnIndexOrThrow(_cursor, "child_id")
      val _cursorIndexOfServerId: Int = getColumnIndexOrThrow(_cursor, "serverId")
      val _cursorIndexOfKeyword: Int = getColumnIndexOrThrow(_cursor, "keyword")
      val _cursorIndexOfIdentifier: Int = getColumnIndexOrThrow(_cursor, "identifier")
      val _cursorIndexOfCustom: Int = getColumnIndexOrThrow(_cursor, "custom")
      val _cursorIndexOfNotify: Int = getColumnIndexOrThrow(_cursor, "notify")
      val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
      val _cursorIndexOfMagnitude: Int = getColumnIndexOrThrow(_cursor, "magnitude")
      val _cursorIndexOfLanguage: Int = getColumnIndexOrThrow(_cursor, "language")
      val _cursorIndexOfNotifyStatusChanged: Int = getColumnIndexOrThrow(_cursor, "notify_status_changed")
      val _result: ArrayList<OffensiveKeyword> = ArrayList<OffensiveKeyword>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: OffensiveKeyword
        val _tmpId: Long
        _tmpId = _cursor.getLong(_cursorIndexOfId)
        val _tmpChildId: String?
        if (_cursor.isNull(_cursorIndexOfChildId)) {
          _tmpChildId = null
        } else {
          _tmpChildId = _cursor.getString(_cursorIndexOfChildId)
        }
        val _tmpServerId: String?
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _tmpServerId = null
        } else {
          _tmpServerId = _cursor.getString(_cursorIndexOfServerId)
        }
        val _tmpKeyword: String?
        if (_cursor.isNull(_cursorIndexOfKeyword)) {
          _tmpKeyword = null
        } else {
          _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword)
        }
        val _tmpIdentifier: String?
        if (_cursor.isNull(_cursorIndexOfIdentifier)) {
          _tmpIdentifier = null
        } else {
          _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier)
        }
        val _tmpCustom: Boolean
        val _tmp_2: Int
        _tmp_2 = _cursor.getInt(_cursorIndexOfCustom)
        _tmpCustom = _tmp_2 != 0
        val _tmpNotify: Boolean
        val _tmp_3: Int
        _tmp_3 = _cursor.getInt(_cursorIndexOfNotify)
        _tmpNotify = _tmp_3 != 0
        val _tmpStatus: Int
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
        val _tmpMagnitude: Double
        _tmpMagnitude = _cursor.getDouble(_cursorIndexOfMagnitude)
        val _tmpLanguage: String?
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage)
        }
        val _tmpNotifyStatusChanged: Boolean
        val _tmp_4: Int
        _tmp_4 = _cursor.getInt(_cursorIndexOfNotifyStatusChanged)
        _tmpNotifyStatusChanged = _tmp_4 != 0
        _item =
            OffensiveKeyword(_tmpId,_tmpChildId!!,_tmpServerId!!,_tmpKeyword!!,_tmpIdentifier!!,_tmpCustom,_tmpNotify,_tmpStatus,_tmpMagnitude,_tmpLanguage!!,_tmpNotifyStatusChanged)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Same as getKeyword, but without the status filter. Returns the
   * lowest-id row for this child whose identifier starts with the given text, or null.
   */
  public override fun getKeywordByIdentifier(childId: String?, identifier: String?):
      OffensiveKeyword? {
    // Because status is not filtered here, this can return a row that getKeyword would skip, such
    // as one whose status equals the status passed to getKeyword.
    val _sql: String =
        "SELECT * FROM OffensiveKeyword WHERE child_id = ? AND identifier LIKE ? || '%' ORDER BY id ASC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    if (childId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, childId)
    }
    _argIndex = 2
    if (identifier == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, identifier)
    }
    __db.assertNotMainThread()
    val _cursor: Cursor = query(__db, _statement, false)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfChildId: Int = getColumnIndexOrThrow(_cursor, "child_id")
      val _cursorIndexOfServerId: Int = getColumnIndexOrThrow(_cursor, "serverId")
      val _cursorIndexOfKeyword: Int = getColumnIndexOrThrow(_cursor, "keyword")
      val _cursorIndexOfIdentifier: Int = getColumnIndexOrThrow(_cursor, "identifier")
      val _cursorIndexOfCustom: Int = getColumnIndexOrThrow(_cursor, "custom")
      val _cursorIndexOfNotify: Int = getColumnIndexOrThrow(_cursor, "notify")
      val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
      val _cursorIndexOfMagnitude: Int = getColumnIndexOrThrow(_cursor, "magnitude")
      val _cursorIndexOfLanguage: Int = getColumnIndexOrThrow(_cursor, "language")
      val _cursorIndexOfNotifyStatusChanged: Int = getColumnIndexOrThrow(_cursor, "notify_status_changed")
      val _result: OffensiveKeyword?
      if (_cursor.moveToFirst()) {
        val _tmpId: Long
        _tmpId = _cursor.getLong(_cursorIndexOfId)
        val _tmpChildId: String?
        if (_cursor.isNull(_cursorIndexOfChildId)) {
          _tmpChildId = null
        } else {
          _tmpChildId = _cursor.getString(_cursorIndexOfChildId)
        }
        val _tmpServerId: String?
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _tmpServerId = null
        } else {
          _tmpServerId = _cursor.getString(_cursorIndexOfServerId)
        }
        val _tmpKeyword: String?
        if (_cursor.isNull(_cursorIndexOfKeyword)) {
          _tmpKeyword = null
        } else {
          _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword)
        }
        val _tmpIdentifier: String?
        if (_cursor.isNull(_cursorIndexOfIdentifier)) {
          _tmpIdentifier = null
        } else {
          _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier)
        }
        val _tmpCustom: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfCustom)
        _tmpCustom = _tmp != 0
        val _tmpNotify: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfNotify)
        _tmpNotify = _tmp_1 != 0
        val _tmpStatus: Int
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
        val _tmpMagnitude: Double
        _tmpMagnitude = _cursor.getDouble(_cursorIndexOfMagnitude)
        val _tmpLanguage: String?
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage)
        }
        val _tmpNotifyStatusChanged: Boolean
        val _tmp_2: Int
        _tmp_2 = _cursor.getInt(_cursorIndexOfNotifyStatusChanged)
        _tmpNotifyStatusChanged = _tmp_2 != 0
        _result =
            OffensiveKeyword(_tmpId,_tmpChildId!!,_tmpServerId!!,_tmpKeyword!!,_tmpIdentifier!!,_tmpCustom,_tmpNotify,_tmpStatus,_tmpMagnitude,_tmpLanguage!!,_tmpNotifyStatusChanged)
      } else {
        _result = null
      }
      return _result
    } finally {
      // The query is released only after the cursor is closed, and both happen in finally, so they
      // are done even if the mapping throws.
      _cursor.close()
      _statement.release()
    }
  }
}
