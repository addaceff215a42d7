/*
 * Keeps a single SQLite table of networks, each row an eid and a nullable root folder eid, behind
 * SQLiteOpenHelper; getNetwork reads one row back into a NetworkResponse.
 */
package com.vallelix.storage

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.vallelix.module.data.model.api.response.NetworkResponse

/** The app's local SQLite store. */
class IDBHandler(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        // eid is the primary key, so the table holds at most one row per network.
        db.execSQL("CREATE TABLE $TABLE_NETWORKS ($COLUMN_EID TEXT PRIMARY KEY, $COLUMN_ROOT_FOLDER_EID TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Any version increase drops the table with its rows before recreating it.
        db.execSQL("DROP TABLE IF EXISTS $TABLE_NETWORKS")
        onCreate(db)
    }

    /**
     * Queries by a bound eid argument and returns null when no row matches; the indices 0 and 1
     * follow the projection order, and use closes the cursor on every path.
     */
    fun getNetwork(networkEid: String): NetworkResponse? =
        readableDatabase.query(
            TABLE_NETWORKS, arrayOf(COLUMN_EID, COLUMN_ROOT_FOLDER_EID), "$COLUMN_EID = ?", arrayOf(networkEid),
            null, null, null,
        ).use { cursor ->
            if (cursor.moveToFirst()) NetworkResponse(cursor.getString(0), cursor.getString(1)) else null
        }

    companion object {
        const val DATABASE_NAME = "vallelix.db"
        const val DATABASE_VERSION = 1
        const val TABLE_NETWORKS = "networks"
        const val COLUMN_EID = "eid"
        const val COLUMN_ROOT_FOLDER_EID = "root_folder_eid"
    }
}
