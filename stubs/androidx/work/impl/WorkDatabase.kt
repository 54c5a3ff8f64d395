// Stands in for androidx.work.impl.WorkDatabase (work-runtime, an AAR), Room's database of the
// work manager over the platform's SQLite, with the member names the app calls it by.
package androidx.work.impl

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Looper
import db.SupportStatement

abstract class WorkDatabase(context: Context, name: String?, version: Int) {

  private val openHelper = OpenHelper(this, context, name, version)

  /** Creates the tables of a new database file. */
  protected abstract fun createAllTables(database: SQLiteDatabase)

  /** Throws on the main thread, where database work is not allowed. */
  fun a() {
    check(Looper.myLooper() != Looper.getMainLooper()) {
      "Cannot access database on the main thread since it may potentially lock the UI for a long period of time."
    }
  }

  /** Coroutine transactions are not used here, so nothing can be suspending. */
  fun b() = Unit

  fun assertNotSuspendingTransaction() = b()

  /** The open helper of the database file. */
  fun h(): OpenHelper = openHelper

  fun beginTransaction() {
    a()
    openHelper.N().database.beginTransaction()
  }

  fun setTransactionSuccessful() = openHelper.N().database.setTransactionSuccessful()

  fun endTransaction() = openHelper.N().database.endTransaction()

  class OpenHelper(
    private val owner: WorkDatabase,
    context: Context,
    name: String?,
    version: Int,
  ) : SQLiteOpenHelper(context, name, null, version) {

    override fun onCreate(db: SQLiteDatabase) = owner.createAllTables(db)

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    /** The writable database. */
    fun N(): Database = Database(writableDatabase)
  }

  class Database(val database: SQLiteDatabase) {
    /** Compiles [sql] into a statement that takes its values as bound parameters. */
    fun k(sql: String): SupportStatement = SupportStatement(database.compileStatement(sql))
  }
}
