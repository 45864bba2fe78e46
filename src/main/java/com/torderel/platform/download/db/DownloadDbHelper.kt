/*
 * Stores one row per downloaded file in a single SQLite table and serves read queries over it as
 * RxJava Maybe sources. Each query runs on a new thread, filters by user id and usually by
 * statusFlag (4 for finished, 5 for a latest mission, anything else for unfinished), and maps rows
 * through Cursor extension mappers into StudyFileModelMission objects, sometimes wrapped in
 * ControlExtModel. The mappers look columns up by name, so each one works only with a query that
 * selects every column it reads, with aggregate columns spelled exactly, such as "COUNT(1)". The
 * table is created only in onCreate.
 */
package com.torderel.platform.download.db

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.text.TextUtils

import com.torderel.platform.R
import com.torderel.platform.model.ControlExtModel
import com.torderel.platform.model.StudyFileModelMission

import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers

/**
 * 数据库帮助类 对本地数据库的访问及操作
 */

class DownloadDbHelper(context: Context?, name: String?, factory: SQLiteDatabase.CursorFactory?, version: Int) :
        SQLiteOpenHelper(context, name, factory, version) {


    /**
     * Runs once, when the database file is first created, and builds the table inside a
     * transaction.
     */
    override fun onCreate(db: SQLiteDatabase?) {
        db?.executeInTransaction(createTableSql())
    }

    /**
     * The body is empty, so raising the version keeps the existing table and its rows unchanged.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {

    }

    /**
     * endTransaction in finally commits only if setTransactionSuccessful was reached; if execSQL
     * throws, the statement is rolled back and the exception propagates.
     */
    private fun SQLiteDatabase.executeInTransaction(sql:String) {
        beginTransaction()
        try {
            execSQL(sql)
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }
    /**
     * Fills 20 placeholders: the table name, then 19 column names in order. Every column is TEXT,
     * downloadOd is NOT NULL, and tag is the primary key, so each row has its own tag. Because id
     * has TEXT affinity, ORDER BY id compares strings, so "10" sorts before "9".
     */
    fun createTableSql(): String {

        return String.format("CREATE TABLE %s (%s TEXT ,"+
                "%s TEXT ,%s TEXT,%s TEXT," +
                "%s TEXT,%s TEXT,%s TEXT NOT NULL," +
                "%s TEXT,%s TEXT,%s TEXT," +
                "%s TEXT,%s TEXT,%s TEXT," +
                "%s TEXT,%s TEXT," +
                "%s TEXT,%s TEXT,%s TEXT PRIMARY KEY NOT NULL," +
                "%s TEXT)",
                "torderel_file_down",
                "user_id", "courseId",
                "courseTitle", "posterUrl",
                "id", "courseName",
                "downloadOd", "fileSize",
                "type", "flag",
                "currentsize", "saveName",
                "savePath", "rangeFlag",
                "extOne", "extTwo",
                "extThr", "tag",
                "statusFlag")
    }

    /**
     * 查询所有下载完成的专辑 已下载课程
     */
    fun queryFinishedByCourse(userId: String, courseid: String): Maybe<List<ControlExtModel<StudyFileModelMission>>> {
        // Returns every finished (statusFlag 4) row of one user and course, mapped by
        // toControlModel. doOnError only logs through FinishedErrorHandler, and the error still
        // reaches the subscriber.
        return Maybe.create<List<ControlExtModel<StudyFileModelMission>>> { emitter ->
            readableDatabase.rawQuery("SELECT * FROM torderel_file_down WHERE  user_id = ? AND statusFlag =4 AND courseId = ? ORDER BY id", arrayOf(userId, courseid)).use {
                val controlEntityList = ArrayList<ControlExtModel<StudyFileModelMission>>()
                // The cursor starts before the first row, so this loop visits every row; an empty
                // result still emits an empty list.
                while (it.moveToNext()) {
                    val entityExt = it.toControlModel()
                    controlEntityList.add(entityExt)
                }
                // A Maybe ends at its first terminal signal, so the onComplete that follows has no
                // effect.
                emitter.onSuccess(controlEntityList)
                emitter.onComplete()
            }
        }
                .subscribeOn(Schedulers.newThread())
                .doOnError(FinishedErrorHandler)
    }

    /**
     * 查询未完成的任务列表
     */
    fun queryNotFinished(userId: String): Maybe<List<ControlExtModel<StudyFileModelMission>>> {
        // The condition statusFlag != 4 evaluates to NULL for rows whose statusFlag is NULL, so
        // those rows are left out along with finished ones.
        return Maybe.create<List<ControlExtModel<StudyFileModelMission>>> { emitter ->
            readableDatabase.rawQuery("SELECT * FROM torderel_file_down WHERE statusFlag !=4 AND user_id = ? ORDER BY user_id DESC ", arrayOf(userId)).use {
                val controlEntityList = ArrayList<ControlExtModel<StudyFileModelMission>>()
                while (it.moveToNext()) {
                    val entityExt = it.toControlModel()
                    controlEntityList.add(entityExt)
                }
                emitter.onSuccess(controlEntityList)
                emitter.onComplete()
            }
        }
                .subscribeOn(Schedulers.newThread())
                .doOnError(DownloadingErrorHandler)
    }

    /**
     * 查询状态为 5 的任务
     * 先查询记录个数，没有记录时返回数量为 0 的任务
     */
    fun queryLatestMission(userId: String): Maybe<StudyFileModelMission> {
        // The COUNT(1) aggregate has no GROUP BY, so SQLite always returns exactly one row, and
        // the other columns come from one of the matching rows. For example, three rows with
        // status 5 give a mission with account 3 and the fields of one of those rows.
        return Maybe.create<StudyFileModelMission> { emitter ->
            readableDatabase.rawQuery("SELECT COUNT(1),courseTitle ,user_id,posterUrl,id,courseId,flag,fileSize,currentsize,tag,downloadOd,saveName,savePath,rangeFlag,courseName,type FROM torderel_file_down WHERE " +
                    "statusFlag = 5 AND user_id = ?", arrayOf(userId))
                    .use {
                        it.moveToNext()
                        val getCount = it.getInt(it.getColumnIndexOrThrow("COUNT(1)"))
                        // With no match, the non-aggregate columns are NULL, so the method emits a
                        // fresh mission with account 0 instead of mapping; callers can test
                        // account.
                        if (getCount == 0) {
                            val studyFileModelMission = StudyFileModelMission()
                            studyFileModelMission.account = 0
                            emitter.onSuccess(studyFileModelMission)
                        } else {
                            emitter.onSuccess(it.toMission())
                        }
                        emitter.onComplete()
                    }
        }.subscribeOn(Schedulers.newThread())
    }

    /**
     * 查询还没完成的任务总和
     */
    fun queryNotFinishedSummary(userId: String): Maybe<StudyFileModelMission> {
        // Follows the same single-row aggregate pattern as queryLatestMission, but counts all
        // unfinished rows of the user. Rows with a NULL statusFlag are not counted.
        return Maybe.create<StudyFileModelMission> { emitter ->
            readableDatabase.rawQuery("SELECT COUNT(1),courseTitle,user_id,posterUrl,id,courseId,flag,fileSize," +
                    "currentsize,tag,downloadOd,saveName,savePath,rangeFlag,courseName,type FROM torderel_file_down WHERE " +
                    " statusFlag != 4 AND user_id = ?", arrayOf(userId)).use {
                it.moveToNext()
                val countNum = it.getInt(it.getColumnIndexOrThrow("COUNT(1)"))
                if (countNum == 0) {
                    val mStudyFileModelMission = StudyFileModelMission()
                    mStudyFileModelMission.account = 0
                    emitter.onSuccess(mStudyFileModelMission)
                } else {
                    emitter.onSuccess(it.toMission())
                }
                emitter.onComplete()
            }
        }.subscribeOn(Schedulers.newThread())
    }

    /**
     * 查询总的已完成列表
     */
    fun queryFinishedGroupedByCourse(userId: String): Maybe<List<ControlExtModel<StudyFileModelMission>>> {
        // Produces one row per courseId. COUNT(1) is the number of finished files and
        // SUM(fileSize) is their total, so course 7 with files of 100 and 250 gives account 2 and
        // fileSize 350. posterUrl, downloadOd and courseTitle come from one row of each group.
        return Maybe.create<List<ControlExtModel<StudyFileModelMission>>> { emitter ->
            readableDatabase.rawQuery("SELECT COUNT(1), SUM(fileSize), posterUrl, downloadOd ,courseId,courseTitle" +
                    " FROM torderel_file_down WHERE statusFlag =4 AND user_id=? GROUP BY courseId", arrayOf(userId)).use {
                val sumList = ArrayList<ControlExtModel<StudyFileModelMission>>()
                while (it.moveToNext()) {
                    val ext = it.toSummaryModel()
                    sumList.add(ext)
                }
                emitter.onSuccess(sumList)
                emitter.onComplete()
            }
        }.subscribeOn(Schedulers.newThread())
                .doOnError(FinishedListErrorHandler)
    }

    /**
     * 获取已下载完成的单个任务的信息
     */
    fun queryFinishedMission(userId: String, id: String): Maybe<StudyFileModelMission> {
        // The aggregate always yields one row, and the count is not checked. When no row matches,
        // the selected columns are NULL, and toMissionBasic turns the NULL downloadOd into the
        // string "null".
        return Maybe.create<StudyFileModelMission> { emitter ->
            readableDatabase.rawQuery("SELECT COUNT(1),courseTitle ,fileSize,currentsize,tag,downloadOd,saveName,savePath,rangeFlag,courseName,type FROM torderel_file_down WHERE "
                    + "statusFlag = 4 AND user_id = ? AND id = ?", arrayOf(userId, id)).use {
                it.moveToNext()
                emitter.onSuccess(it.toMissionBasic())
                emitter.onComplete()
            }
        }.subscribeOn(Schedulers.newThread())
    }

    /**
     * 查询已完成课程的总储存空间
     */
    fun querySumFinishedSize(userId: String): Maybe<Long> {
        // SUM converts the TEXT fileSize values to numbers, so 100 and 250 give 350; when no
        // finished row exists, SUM yields NULL.
        return Maybe.create<Long> { emitter ->
            readableDatabase.rawQuery("SELECT SUM(fileSize) FROM torderel_file_down WHERE statusFlag =4 AND user_id=?", arrayOf(userId)).use {
                it.moveToNext()
                emitter.onSuccess(it.getLong(it.getColumnIndexOrThrow("SUM(fileSize)")))
                emitter.onComplete()
            }
        }.subscribeOn(Schedulers.newThread())
                .doOnError(SumSizeErrorHandler)
    }

    /**
     * 查询是否下载过该课程，返回该课程的记录数
     * @param courseid 课程Id
     */
    fun countByCourse(userId: String, courseid: String): Maybe<Int> {
        // Counts all of the user's rows for the course, whatever their status, using the cursor's
        // row count without reading any row. A count of 0 is still emitted through onSuccess, not
        // as an empty Maybe.
        return Maybe.create<Int> { emitter ->
            readableDatabase.rawQuery("SELECT * FROM torderel_file_down WHERE  user_id=? AND courseId = ?"
                    , arrayOf(userId, courseid)).use {
                emitter.onSuccess(it.count)
                emitter.onComplete()
            }
        }.subscribeOn(Schedulers.newThread())
                .doOnError(QueryActErrorHandler)
    }

    /**
     * Expects the columns selected by queryFinishedGroupedByCourse. getColumnIndexOrThrow throws
     * IllegalArgumentException if an alias such as SUM(fileSize) is written differently in the
     * query. account holds the group's file count.
     */
    fun Cursor.toSummaryModel(): ControlExtModel<StudyFileModelMission> {
        val countNum = this.getInt(getColumnIndexOrThrow("COUNT(1)"))
        val fileSize = this.getLong(getColumnIndexOrThrow("SUM(fileSize)"))
        val postUrl = this.getString(getColumnIndexOrThrow("posterUrl"))
        val courseTitle = this.getString(getColumnIndexOrThrow("courseTitle"))
        val courseId = this.getInt(getColumnIndexOrThrow("courseId"))
        val downloadOd = this.getString(getColumnIndexOrThrow("downloadOd"))
        val entityExt = ControlExtModel<StudyFileModelMission>()
        val studyFileModelMission = StudyFileModelMission(downloadOd)
        studyFileModelMission.fileSize = fileSize
        studyFileModelMission.posterUrl = postUrl
        studyFileModelMission.courseTitle = courseTitle
        studyFileModelMission.account = countNum
        studyFileModelMission.courseId = courseId
        entityExt.data = studyFileModelMission
        return entityExt
    }

    /**
     * Needs all 16 columns selected by the two COUNT(1) queries, including user_id, posterUrl, id,
     * courseId and flag. The same value is used for the constructor, url and downloadOd.
     */
    fun Cursor.toMission(): StudyFileModelMission {
        val countNum = this.getInt(getColumnIndexOrThrow("COUNT(1)"))
        val courseTitle = this.getString(getColumnIndexOrThrow("courseTitle"))
        val fileSize = this.getLong(getColumnIndexOrThrow("fileSize"))
        val currentSize = this.getLong(getColumnIndexOrThrow("currentsize"))
        val tag = this.getString(getColumnIndexOrThrow("tag"))
        var downloadUrl = this.getString(getColumnIndexOrThrow("downloadOd"))
        val saveName = this.getString(getColumnIndexOrThrow("saveName"))
        val savePath = this.getString(getColumnIndexOrThrow("savePath"))
        val rangeFlag = this.getInt(getColumnIndexOrThrow("rangeFlag"))
        val courseName = this.getString(getColumnIndexOrThrow("courseName"))
        val type = this.getInt(getColumnIndexOrThrow("type"))
        val userId = this.getString(getColumnIndexOrThrow("user_id"))
        val postUrl = this.getString(getColumnIndexOrThrow("posterUrl"))
        val courseId = this.getInt(getColumnIndexOrThrow("courseId"))
        val id = this.getInt(getColumnIndexOrThrow("id"))
        val flag = this.getInt(getColumnIndexOrThrow("flag"))
        // TextUtils.isEmpty is true for both null and "", so either case becomes the literal
        // string "null" before the mission is built.
        if (TextUtils.isEmpty(downloadUrl)) {
            downloadUrl = "null"
        }
        val mission = StudyFileModelMission(downloadUrl)
        mission.account = countNum
        mission.fileSize = fileSize
        // currentSize is held as a String, so the numeric column value is converted back to text.
        mission.currentSize = java.lang.Long.toString(currentSize)
        mission.userId = userId
        mission.setTag(tag)
        mission.url = downloadUrl
        mission.downloadOd = downloadUrl
        mission.saveName = saveName
        mission.savePath = savePath
        mission.rangeFlag = rangeFlag(rangeFlag)
        mission.fileSize = fileSize
        mission.posterUrl = postUrl
        mission.courseName = courseName
        mission.type = type
        mission.courseId = courseId
        mission.id = id
        mission.courseTitle = courseTitle
        mission.flag = flag
        return mission
    }

    /**
     * COUNT(1) and currentsize are read but their values are dropped; the lookups still throw if
     * the query stops selecting them. userId, posterUrl, courseId and id stay unset.
     */
    fun Cursor.toMissionBasic(): StudyFileModelMission {
        this.getInt(getColumnIndexOrThrow("COUNT(1)"))
        val courseTitle = this.getString(getColumnIndexOrThrow("courseTitle"))
        val fileSize = this.getLong(getColumnIndexOrThrow("fileSize"))
        this.getLong(getColumnIndexOrThrow("currentsize"))
        val tag = this.getString(getColumnIndexOrThrow("tag"))
        var downloadUrl = this.getString(getColumnIndexOrThrow("downloadOd"))
        val saveName = this.getString(getColumnIndexOrThrow("saveName"))
        val savePath = this.getString(getColumnIndexOrThrow("savePath"))
        val rangeFlag = this.getInt(getColumnIndexOrThrow("rangeFlag"))
        val courseName = this.getString(getColumnIndexOrThrow("courseName"))
        val type = this.getInt(getColumnIndexOrThrow("type"))

        if (TextUtils.isEmpty(downloadUrl)) {
            downloadUrl = "null"
        }
        val mission = StudyFileModelMission(downloadUrl)
        mission.setTag(tag)
        mission.url = downloadUrl
        mission.saveName = saveName
        mission.savePath = savePath
        mission.rangeFlag = rangeFlag(rangeFlag)
        mission.fileSize = fileSize
        mission.courseName = courseName
        mission.type = type
        mission.courseTitle = courseTitle
        // flag takes the resource constant R.attr.flag, not a column value; queryFinishedMission
        // does not select flag.
        mission.flag = R.attr.flag
        return mission
    }


    /**
     * Used with SELECT * rows. Unlike toMission, it passes an empty or null downloadOd through
     * unchanged and sets no account count.
     */
    fun Cursor.toControlModel(): ControlExtModel<StudyFileModelMission> {
        val userId = this.getString(getColumnIndexOrThrow("user_id"))
        val tag = this.getString(getColumnIndexOrThrow("tag"))
        val downloadUrl = this.getString(getColumnIndexOrThrow("downloadOd"))
        val saveName = this.getString(getColumnIndexOrThrow("saveName"))
        val savePath = this.getString(getColumnIndexOrThrow("savePath"))
        val rangeFlag = this.getInt(getColumnIndexOrThrow("rangeFlag"))
        val fileSize = this.getLong(getColumnIndexOrThrow("fileSize"))
        val postUrl = this.getString(getColumnIndexOrThrow("posterUrl"))
        val courseName = this.getString(getColumnIndexOrThrow("courseName"))
        val type = this.getInt(getColumnIndexOrThrow("type"))
        val courseId = this.getInt(getColumnIndexOrThrow("courseId"))
        val id = this.getInt(getColumnIndexOrThrow("id"))
        val flag = this.getInt(getColumnIndexOrThrow("flag"))
        val courseTitle = this.getString(getColumnIndexOrThrow("courseTitle"))

        val entityExt = ControlExtModel<StudyFileModelMission>()
        val studyFileModelMission = StudyFileModelMission(downloadUrl)
        studyFileModelMission.userId = userId
        studyFileModelMission.tag = tag
        studyFileModelMission.url = downloadUrl
        studyFileModelMission.saveName = saveName
        studyFileModelMission.savePath = savePath
        studyFileModelMission.rangeFlag = rangeFlag(rangeFlag)
        studyFileModelMission.fileSize = fileSize
        studyFileModelMission.posterUrl = postUrl
        studyFileModelMission.courseName = courseName
        studyFileModelMission.type = type
        studyFileModelMission.courseId = courseId
        studyFileModelMission.id = id
        studyFileModelMission.courseTitle = courseTitle
        studyFileModelMission.flag = flag
        entityExt.data = studyFileModelMission
        return entityExt
    }

    /**
     * Maps the stored rangeFlag code to a nullable Boolean: 1 gives false, 2 gives true, and any
     * other value, such as 0, gives null.
     */
    private fun rangeFlag(rangeFlag: Int): Boolean? {
        return when (rangeFlag) {
            1 -> false
            2 -> true
            else -> null
        }
    }

}
