package sqlite

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** What a database needs done as it is opened: its version, creation and upgrades. */
abstract class OpenHelperCallback(val version: Int) {
    abstract fun onCreate(db: SQLiteDatabase)

    abstract fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int)
}

/** How to open a database: where, with which callback, and its journal settings. */
class OpenHelperConfig(
    val context: Context,
    val name: String?,
    val callback: OpenHelperCallback,
    val useNoBackupDirectory: Boolean,
    val allowDataLossOnRecovery: Boolean,
    val writeAheadLoggingEnabled: Boolean
)

/**
 * Opens the database [name] (null for an in-memory one) through [callback]. [holder] carries the
 * caller's database references. With [allowDataLossOnRecovery] a database that fails to open is
 * deleted and made again.
 */
class OpenHelper(
    private val context: Context,
    name: String?,
    val holder: Any?,
    private val callback: OpenHelperCallback,
    private val allowDataLossOnRecovery: Boolean
) : SQLiteOpenHelper(context, name, null, callback.version) {

    override fun onCreate(db: SQLiteDatabase) = callback.onCreate(db)

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
        callback.onUpgrade(db, oldVersion, newVersion)

    override fun getWritableDatabase(): SQLiteDatabase = try {
        super.getWritableDatabase()
    } catch (e: Exception) {
        val name = databaseName
        if (!allowDataLossOnRecovery || name == null) throw e
        context.deleteDatabase(name)
        super.getWritableDatabase()
    }
}
