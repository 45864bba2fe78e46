/*
 * Keeps download missions for the rxdownload3 library in a local SQLite table, one row per mission
 * tag and user. create inserts a mission's course data, save name and path, range flag and total
 * size. update rewrites the file fields, updateStatus writes downloaded size and status, and read
 * loads a stored row back into the mission. Every lookup, update and delete matches both the
 * mission's tag and the signed-in user's systemId as a string. Status and the nullable range flag
 * are stored as small integer codes and decoded again by createStatus and rangeFrom.
 */
package com.torderel.platform.download.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import com.torderel.platform.base.IApplication
import com.torderel.platform.model.StudyFileModelMission
import zlc.season.rxdownload3.core.Downloading
import zlc.season.rxdownload3.core.Failed
import zlc.season.rxdownload3.core.Normal
import zlc.season.rxdownload3.core.RealMission
import zlc.season.rxdownload3.core.Status
import zlc.season.rxdownload3.core.Succeed
import zlc.season.rxdownload3.core.Suspend
import zlc.season.rxdownload3.core.Waiting
import zlc.season.rxdownload3.database.DbActor

/**
 * The open convert and fill methods let a subclass change how a mission maps to and from a row,
 * while the tag and user matching stays in the overridden DbActor methods.
 */
open class FileMissionStore(context: Context) : DbActor {

    private val dbName = "torderel_file_down.db"
    private val dbVersion = 1

    private val tableName = "torderel_file_down"

    private val userIdColumn = "user_id"
    private val courseIdColumn = "courseId"
    private val courseTitleColumn = "courseTitle"
    private val posterUrlColumn = "posterUrl"
    private val idColumn = "id"
    private val courseNameColumn = "courseName"
    private val downloadOdColumn = "downloadOd"
    private val typeColumn = "type"
    private val flagColumn = "flag"

    private val fileSizeColumn = "fileSize"
    private val currentSizeColumn = "currentsize"
    private val saveNameColumn = "saveName"
    private val savePathColumn = "savePath"
    private val rangeFlagColumn = "rangeFlag"
    private val tagColumn = "tag"
    private val statusFlagColumn = "statusFlag"

    /**
     * Codes for the nullable range flag in the rangeFlag column: false is stored as 0x01 and true
     * as 0x02.
     */
    private val falseFlag = 0x01
    private val trueFlag = 0x02
    /**
     * Used, negated, as the code for a null range flag; while it is 0 the stored code is 0, which
     * rangeFrom reads back as null.
     */
    private var nullRangeCode = 0

    private val dbHelper: DownloadDbHelper

    init {
        dbHelper = DownloadDbHelper(context, dbName, null, dbVersion)
    }

    /**
     * The row's user_id comes from the mission itself, but every later lookup uses the signed-in
     * user's systemId, so the two must match for the row to be found again.
     */
    override fun create(mission: RealMission) {
        val db = dbHelper.writableDatabase
        val values = toValues(mission)
        db.insert(tableName, null, values)
    }

    override fun delete(mission: RealMission) {
        // The cast throws ClassCastException when the mission's actual object is not a
        // StudyFileModelMission; the same holds in every method here that casts.
        val fm = mission.actual as StudyFileModelMission
        val db = dbHelper.writableDatabase
        val userId = IApplication.getApplication().userInfo.systemId.toString()
        db.delete(tableName, "$tagColumn=? and $userIdColumn=?", arrayOf(fm.tag, userId))
    }

    /**
     * Asking for the readable database once makes the helper open the database before the first
     * query needs it.
     */
    override fun init() {
        dbHelper.readableDatabase
    }

    override fun isExists(mission: RealMission): Boolean {
        val fm = mission.actual as StudyFileModelMission
        val db = dbHelper.readableDatabase
        val userId = IApplication.getApplication().userInfo.systemId.toString()
        val cursor = db.rawQuery("SELECT $tagColumn FROM $tableName where $tagColumn = ? and $userIdColumn = ?",
                arrayOf(fm.tag, userId))
        cursor.use {
            // The answer rests only on the row count, so one or more matching rows give true and
            // none gives false.
            cursor.moveToFirst()
            return cursor.count != 0
        }
    }

    override fun read(mission: RealMission) {
        val fm = mission.actual as StudyFileModelMission
        val db = dbHelper.readableDatabase
        val userId = IApplication.getApplication().userInfo.systemId.toString()
        val cursor = db.rawQuery("SELECT * FROM $tableName where $tagColumn = ? and $userIdColumn = ?",
                arrayOf(fm.tag, userId))
        cursor.use {
            cursor.moveToFirst()
            // With no row for this tag and user, the mission is returned to the caller unchanged.
            if (cursor.count == 0) {
                return
            }
            fillMission(cursor, mission)
        }
    }

    /**
     * Copies save name, save path and range flag into the mission's actual object, then rebuilds
     * total size and status from the stored columns; for example currentsize 500, fileSize 2000
     * and statusFlag 0x02 give a Suspend over Status(500, 2000, false) and a total size of 2000.
     */
    open fun fillMission(cursor: Cursor, mission: RealMission) {
        val saveName = cursor.getString(cursor.getColumnIndexOrThrow(saveNameColumn))
        val savePath = cursor.getString(cursor.getColumnIndexOrThrow(savePathColumn))
        val rangeFlag = cursor.getInt(cursor.getColumnIndexOrThrow(rangeFlagColumn))
        val currentSize = cursor.getLong(cursor.getColumnIndexOrThrow(currentSizeColumn))
        val fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(fileSizeColumn))
        val statusFlag = cursor.getInt(cursor.getColumnIndexOrThrow(statusFlagColumn))

        val fm = mission.actual
        fm.saveName = saveName
        fm.savePath = savePath
        fm.rangeFlag = rangeFrom(rangeFlag)

        val status = Status(currentSize, fileSize, false)
        mission.totalSize = fileSize
        mission.status = createStatus(statusFlag, status)
    }

    // Maps a stored statusFlag code back to a status; unknown codes become a failure.
    open fun createStatus(code: Int, status: Status): Status {
        return when (code) {
            0x01 -> Normal(status)
            0x02 -> Suspend(status)
            // The stored code keeps no cause, so a new empty Exception is attached to the rebuilt
            // failure.
            0x03 -> Failed(status, Exception())
            0x04 -> Succeed(status)
            0x05 -> Downloading(status)
            0x06 -> Waiting(status)
            else -> Failed(status, Exception())
        }
    }

    /**
     * Rewrites only save name, save path, range flag and file size; downloaded size and status are
     * left to updateStatus.
     */
    override fun update(mission: RealMission) {
        val db = dbHelper.writableDatabase
        val fm = mission.actual as StudyFileModelMission
        val userId = IApplication.getApplication().userInfo.systemId.toString()

        val values = toFileValues(mission)
        db.update(tableName, values, "$tagColumn=? and $userIdColumn=?", arrayOf(fm.tag, userId))
    }

    open fun toFileValues(mission: RealMission): ContentValues {
        val fm = mission.actual as StudyFileModelMission
        val values = ContentValues()
        values.put(saveNameColumn, fm.saveName)
        values.put(savePathColumn, fm.savePath)
        values.put(rangeFlagColumn, rangeCode(fm.rangeFlag))
        values.put(fileSizeColumn, mission.totalSize)
        return values
    }

    override fun updateStatus(mission: RealMission) {
        val db = dbHelper.writableDatabase
        val values = toProgressValues(mission)
        val fm = mission.actual as StudyFileModelMission
        val userId = IApplication.getApplication().userInfo.systemId.toString()

        // The base toProgressValues always fills two columns, but an override may return none, and
        // then no update is sent.
        if (values.size() > 0) {
            db.update(tableName, values, "$tagColumn=? and $userIdColumn=?", arrayOf(fm.tag, userId))
        }
    }

    open fun toProgressValues(mission: RealMission): ContentValues {
        val values = ContentValues()
        values.put(currentSizeColumn, mission.status.downloadSize)
        values.put(statusFlagColumn, getStatusCode(mission.status))
        return values
    }

    // Maps a status to the code stored in the statusFlag column.
    fun getStatusCode(status: Status): Int {
        // Must stay the inverse of createStatus. Any other status is stored as 0x01 and comes back
        // as Normal.
        return when (status) {
            is Normal -> 0x01
            is Suspend -> 0x02
            is Failed -> 0x03
            is Succeed -> 0x04
            is Downloading -> 0x05
            is Waiting -> 0x06
            else -> 0x01
        }
    }

    /**
     * currentsize and statusFlag are not written here; they are first set by the progress update
     * in updateStatus.
     */
    open fun toValues(mission: RealMission): ContentValues {
        val values = ContentValues()
        val fm = mission.actual as StudyFileModelMission
        values.put(userIdColumn, fm.userId)
        values.put(courseIdColumn, fm.courseId)
        values.put(courseTitleColumn, fm.courseTitle)
        values.put(posterUrlColumn, fm.posterUrl)
        values.put(idColumn, fm.id)
        values.put(courseNameColumn, fm.courseName)
        values.put(downloadOdColumn, fm.downloadOd)
        values.put(typeColumn, fm.type)
        values.put(flagColumn, fm.flag)
        values.put(saveNameColumn, fm.saveName)
        values.put(savePathColumn, fm.savePath)
        values.put(tagColumn, fm.tag)
        values.put(rangeFlagColumn, rangeCode(fm.rangeFlag))
        values.put(fileSizeColumn, mission.totalSize)
        return values
    }


    /**
     * Encodes the range flag: true gives 0x02, false gives 0x01, and null gives the negated
     * nullRangeCode, which is 0 while that field stays 0.
     */
    private fun rangeCode(flag: Boolean?): Int {
        return if (flag == true) {
            trueFlag
        } else if (flag == false) {
            falseFlag
        } else {
            -nullRangeCode
        }
    }

    /**
     * Reverses rangeCode: 0x02 gives true, 0x01 gives false, and any other code, including the 0
     * written for null, gives null.
     */
    private fun rangeFrom(code: Int): Boolean? {
        return if (code == trueFlag) {
            true
        } else if (code == falseFlag) {
            false
        } else {
            null
        }
    }

}
