/*
 * Implements DetectionDao directly against a RoomDatabase, turning each DetectionEntity into one
 * row of the DetectionEntity table and back again. Writes go through a reusable insert adapter or
 * shared delete statements, and each runs inside its own transaction. Reads build a pooled query,
 * walk a cursor and rebuild the entities. The words list is the only field that is not a plain
 * column: it is stored as JSON text through GsonHolder's Gson and parsed back with
 * DetectedWordListToken's type. replaceForChild reuses the interface's default body, wrapped in
 * one outer transaction.
 */
package app.db.detection

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.auth.DetectedWordListToken
import app.auth.GsonHolder
import com.evnevo.familykeeper.data.responses.DetectedWord
import detection.DetectionEntity

class DetectionDaoImpl(
    private val __db: RoomDatabase,
) : DetectionDao {
    /**
     * Builds the INSERT OR REPLACE statement and binds one entity to it per row;
     * insertAndReturnIdsList in insert drives it once for each entity in the list.
     */
    private val __insertAdapterOfDetectionEntity = object : EntityInsertionAdapter<DetectionEntity>(
        __db,
    ) {
        // nullif(?, 0) turns an id of 0 into NULL, which lets SQLite generate the key; any other
        // id is written as given and, on a conflict, replaces the existing row.
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `DetectionEntity` (`id`,`child_id`,`detection_id`,`offensive_content`,`words`,`app_id`,`app_data`,`icon_url`,`sentence`,`type`,`time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

        protected override fun bind(
            statement: SupportSQLiteStatement,
            entity: DetectionEntity,
        ) {
            // Indexes 1 to 11 follow the column order of the INSERT above. Each nullable text
            // field binds NULL when absent, because bindString takes a non-null String.
            statement.bindLong(1, entity.id)
            val _tmpChildId: String? = entity.childId
            if (_tmpChildId == null) {
                statement.bindNull(2)
            } else {
                statement.bindString(2, _tmpChildId)
            }
            val _tmpDetectionId: String? = entity.detectionId
            if (_tmpDetectionId == null) {
                statement.bindNull(3)
            } else {
                statement.bindString(3, _tmpDetectionId)
            }
            val _tmpOffensiveContent: String? = entity.offensiveContent
            if (_tmpOffensiveContent == null) {
                statement.bindNull(4)
            } else {
                statement.bindString(4, _tmpOffensiveContent)
            }

            // Column 5 holds the whole words list as one JSON string, so it can only be read back
            // whole and parsed in getForChild.
            val gson = GsonHolder.gson
            val obj = entity.words
            val json: String? = gson.toJson(obj)

            if (json == null) {
                statement.bindNull(5)
            } else {
                statement.bindString(5, json)
            }
            val _tmpAppId: String? = entity.appId
            if (_tmpAppId == null) {
                statement.bindNull(6)
            } else {
                statement.bindString(6, _tmpAppId)
            }
            val _tmpAppData: String? = entity.appData
            if (_tmpAppData == null) {
                statement.bindNull(7)
            } else {
                statement.bindString(7, _tmpAppData)
            }
            val _tmpIconUrl: String? = entity.iconUrl
            if (_tmpIconUrl == null) {
                statement.bindNull(8)
            } else {
                statement.bindString(8, _tmpIconUrl)
            }
            val _tmpSentence: String? = entity.sentence
            if (_tmpSentence == null) {
                statement.bindNull(9)
            } else {
                statement.bindString(9, _tmpSentence)
            }
            // type is widened to a long because SQLite integer binding takes longs; getForChild
            // reads it back with getInt.
            statement.bindLong(10, entity.type.toLong())
            statement.bindLong(11, entity.time)
        }
    }

    /**
     * Shared statements are compiled once, handed out with acquire and returned with release, so
     * each delete must release its statement in finally.
     */
    private val __preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
        protected override fun createQuery(): String = "DELETE FROM DetectionEntity"
    }

    private val __preparedStmtOfDeleteByChildId = object : SharedSQLiteStatement(__db) {
        protected override fun createQuery(): String =
            "DELETE FROM DetectionEntity WHERE child_id = ?"
    }

    override fun deleteAll() {
        // Fails fast when called inside a suspending Room transaction, which this blocking path
        // does not support.
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
        __db.beginTransaction()
        try {
            // executeUpdateDelete returns the deleted row count, which is dropped here; on an
            // empty table the call simply deletes nothing.
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran, so an exception rolls
            // the delete back; the statement is released either way.
            __db.endTransaction()
            __preparedStmtOfDeleteAll.release(_stmt)
        }
    }

    override fun deleteByChildId(childId: String?) {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteByChildId.acquire()
        var _argIndex = 1
        // A null childId binds NULL, and because child_id = NULL is never true in SQL, no row is
        // deleted in that case.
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
     * The default body calls deleteByChildId and then insert. Their own begin and end calls nest
     * inside this outer transaction, so the delete is kept only if the insert also succeeds, and
     * the child's rows are replaced all at once.
     */
    override fun replaceForChild(childId: String, entities: List<DetectionEntity>) {
        __db.beginTransaction()
        try {
            super.replaceForChild(childId, entities)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun getForChild(childId: String?): ArrayList<DetectionEntity> {
        val _sql: String =
            "SELECT * FROM DetectionEntity WHERE child_id= ? ORDER BY id ASC"
        // Takes a pooled query object sized for one argument; it must be released in finally so
        // the pool can reuse it.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex = 1
        // As in deleteByChildId, a null childId binds NULL, which matches no row and yields an
        // empty list.
        if (childId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, childId)
        }
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false)
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws rather than reading the wrong field.
            val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfChildId = getColumnIndexOrThrow(_cursor, "child_id")
            val _cursorIndexOfDetectionId =
                getColumnIndexOrThrow(_cursor, "detection_id")
            val _cursorIndexOfOffensiveContent =
                getColumnIndexOrThrow(_cursor, "offensive_content")
            val _cursorIndexOfWords = getColumnIndexOrThrow(_cursor, "words")
            val _cursorIndexOfAppId = getColumnIndexOrThrow(_cursor, "app_id")
            val _cursorIndexOfAppData = getColumnIndexOrThrow(_cursor, "app_data")
            val _cursorIndexOfIconUrl = getColumnIndexOrThrow(_cursor, "icon_url")
            val _cursorIndexOfSentence = getColumnIndexOrThrow(_cursor, "sentence")
            val _cursorIndexOfType = getColumnIndexOrThrow(_cursor, "type")
            val _cursorIndexOfTime = getColumnIndexOrThrow(_cursor, "time")
            // Presized to the cursor's row count, so a child with no detections gets back an
            // empty, non-null list.
            val _result: ArrayList<DetectionEntity> = ArrayList<DetectionEntity>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: DetectionEntity
                val _tmpId: Long
                _tmpId = _cursor.getLong(_cursorIndexOfId)
                val _tmpChildId: String?
                if (_cursor.isNull(_cursorIndexOfChildId)) {
                    _tmpChildId = null
                } else {
                    _tmpChildId = _cursor.getString(_cursorIndexOfChildId)
                }
                val _tmpDetectionId: String?
                if (_cursor.isNull(_cursorIndexOfDetectionId)) {
                    _tmpDetectionId = null
                } else {
                    _tmpDetectionId = _cursor.getString(_cursorIndexOfDetectionId)
                }
                val _tmpOffensiveContent: String?
                if (_cursor.isNull(_cursorIndexOfOffensiveContent)) {
                    _tmpOffensiveContent = null
                } else {
                    _tmpOffensiveContent = _cursor.getString(_cursorIndexOfOffensiveContent)
                }
                val _tmp: String?
                if (_cursor.isNull(_cursorIndexOfWords)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfWords)
                }
                val _tmpWords: List<DetectedWord>
                // A NULL words column becomes an empty list rather than null; otherwise the JSON
                // written by the insert adapter is parsed with the type from
                // DetectedWordListToken.
                if (_tmp == null) {
                    _tmpWords = emptyList()
                } else {
                    _tmpWords = GsonHolder.gson.fromJson<List<DetectedWord>>(
                        _tmp,
                        DetectedWordListToken().type,
                    )
                }
                val _tmpAppId: String?
                if (_cursor.isNull(_cursorIndexOfAppId)) {
                    _tmpAppId = null
                } else {
                    _tmpAppId = _cursor.getString(_cursorIndexOfAppId)
                }
                val _tmpAppData: String?
                if (_cursor.isNull(_cursorIndexOfAppData)) {
                    _tmpAppData = null
                } else {
                    _tmpAppData = _cursor.getString(_cursorIndexOfAppData)
                }
                val _tmpIconUrl: String?
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl)
                }
                val _tmpSentence: String?
                if (_cursor.isNull(_cursorIndexOfSentence)) {
                    _tmpSentence = null
                } else {
                    _tmpSentence = _cursor.getString(_cursorIndexOfSentence)
                }
                val _tmpType: Int
                _tmpType = _cursor.getInt(_cursorIndexOfType)
                val _tmpTime: Long
                _tmpTime = _cursor.getLong(_cursorIndexOfTime)
                // Every text column but icon_url is NOT NULL, so only iconUrl can be null here.
                _item = DetectionEntity(
                    id = _tmpId,
                    childId = _tmpChildId!!,
                    detectionId = _tmpDetectionId!!,
                    offensiveContent = _tmpOffensiveContent!!,
                    words = _tmpWords,
                    appId = _tmpAppId!!,
                    appData = _tmpAppData!!,
                    iconUrl = _tmpIconUrl,
                    sentence = _tmpSentence!!,
                    type = _tmpType,
                    time = _tmpTime,
                )
                // Rows are added in cursor order, which the query fixes as ascending id.
                _result.add(_item)
            }
            return _result
        } finally {
            // Closing the cursor and releasing the pooled query also run when a row fails to map,
            // for example on a null required column.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Returns one row id per entity, in list order, all written in a single transaction so that a
     * failure part-way through keeps none of them.
     */
    override fun insert(entities: List<DetectionEntity>): List<Long> {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            val _result: List<Long> =
                __insertAdapterOfDetectionEntity.insertAndReturnIdsList(entities)
            __db.setTransactionSuccessful()
            return _result
        } finally {
            __db.endTransaction()
        }
    }
}
