package sqlite

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import database.DatabaseCallback

/**
 * Opens the database [name] (null for an in-memory one) with the framework's SQLiteOpenHelper,
 * through [callback]. [holder] carries the caller's database references. With
 * [allowDataLossOnRecovery] a database that fails to open is deleted and made again.
 */
class FrameworkOpenHelper(
    private val context: Context,
    name: String?,
    val holder: Any?,
    private val callback: DatabaseCallback,
    private val allowDataLossOnRecovery: Boolean
) : SQLiteOpenHelper(context, name, null, callback.version) {

    override fun onCreate(db: SQLiteDatabase) = callback.onCreate(db)

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
        callback.onUpgrade(db, oldVersion, newVersion)

    override fun onOpen(db: SQLiteDatabase) = callback.onOpen(db)

    override fun getWritableDatabase(): SQLiteDatabase = try {
        super.getWritableDatabase()
    } catch (e: Exception) {
        val name = databaseName
        if (!allowDataLossOnRecovery || name == null) throw e
        context.deleteDatabase(name)
        super.getWritableDatabase()
    }
}
