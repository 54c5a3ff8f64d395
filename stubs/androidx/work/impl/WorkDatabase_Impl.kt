// Stands in for androidx.work.impl.WorkDatabase_Impl (work-runtime, an AAR), the Room-made
// database of the work manager; only the table the app reads and writes is created.
package androidx.work.impl

import android.content.Context
import android.database.sqlite.SQLiteDatabase

class WorkDatabase_Impl(context: Context, name: String? = "androidx.work.workdb") : WorkDatabase(context, name, 1) {

  override fun createAllTables(database: SQLiteDatabase) {
    database.execSQL(
      "CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `generation` INTEGER NOT NULL DEFAULT 0, " +
        "`system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`, `generation`))"
    )
  }
}
