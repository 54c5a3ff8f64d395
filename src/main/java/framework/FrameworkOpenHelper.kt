/*
 * Puts the platform SQLiteOpenHelper behind OpenHelper and hands create, upgrade and open to the
 * callback. The file path is worked out once. Both database getters go through open, which can
 * delete the file and retry once after an SQLiteException when data loss is allowed.
 */
package framework

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import database.DatabaseCallback
import sqlite.OpenHelper
import java.io.File

/**
 * An [OpenHelper] on the platform's SQLite. With [useNoBackupDirectory] a named database lives
 * in the no-backup directory; with [allowDataLossOnRecovery] a file that fails to open is
 * deleted and created again.
 */
class FrameworkOpenHelper(
    private val context: Context,
    private val name: String?,
    private val callback: DatabaseCallback,
    private val useNoBackupDirectory: Boolean,
    private val allowDataLossOnRecovery: Boolean,
) : OpenHelper {

    /**
     * A null name stays null, which SQLiteOpenHelper takes as an in-memory database; the no-backup
     * case gives an absolute path.
     */
    private val path: String? = when {
        name == null -> null
        useNoBackupDirectory -> File(context.noBackupFilesDir, name).absolutePath
        else -> name
    }

    private val delegate = object : SQLiteOpenHelper(context, path, null, callback.version) {
        override fun onCreate(db: SQLiteDatabase) = callback.onCreate(db)

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
            callback.onUpgrade(db, oldVersion, newVersion)

        override fun onOpen(db: SQLiteDatabase) = callback.onOpen(db)
    }

    override val databaseName: String?
        get() = name

    override val writableDatabase: SQLiteDatabase
        get() = open { delegate.writableDatabase }

    override val readableDatabase: SQLiteDatabase
        get() = open { delegate.readableDatabase }

    private fun open(block: () -> SQLiteDatabase): SQLiteDatabase = try {
        block()
    } catch (e: SQLiteException) {
        // Rethrown when recovery is off or there is no file to delete.
        if (!allowDataLossOnRecovery || path == null) throw e
        // Closed first so the helper holds no handle on the file being deleted.
        delegate.close()
        // An absolute path is deleted directly; a bare name is resolved by the context.
        if (path.startsWith("/")) SQLiteDatabase.deleteDatabase(File(path)) else context.deleteDatabase(path)
        // Retried once only; a second failure propagates.
        block()
    }

    override fun close() {
        delegate.close()
    }
}
