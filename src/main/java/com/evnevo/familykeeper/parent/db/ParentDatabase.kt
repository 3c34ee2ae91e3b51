/*
 * Declares the Room database contract that hands out one DAO for detections and one for offensive
 * keywords.
 */
package com.evnevo.familykeeper.parent.db

import androidx.room.RoomDatabase
import app.db.detection.DetectionDao
import app.db.detection.KeywordDao

abstract class ParentDatabase : RoomDatabase() {

    abstract fun getDetectionEntityDao(): DetectionDao

    abstract fun getOffensiveKeywordDao(): KeywordDao

}
