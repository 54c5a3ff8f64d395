/*
 * Writes one SystemIdInfo row per insert call through a prepared statement, binding spec id,
 * generation and system id in column order.
 */
package app.inapp4

import androidx.work.impl.WorkDatabase
import db.SupportStatement

/** Stores [SystemIdInfo] rows, replacing the row of the same work request and generation. */
class SystemIdInfoInsertAdapter(private val database: WorkDatabase) {

    fun insert(info: SystemIdInfo) {
        val statement: SupportStatement = database.h().N().k(
            "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`generation`,`system_id`) VALUES (?,?,?)"
        )
        try {
            val workSpecId = info.workSpecId
            // A null id binds SQL NULL rather than going through bindString.
            if (workSpecId == null) statement.bindNull(1) else statement.bindString(1, workSpecId)
            statement.bindLong(2, info.generation.toLong())
            statement.bindLong(3, info.systemId.toLong())
            statement.executeInsert()
        } finally {
            // Runs even when binding or the insert throws, so the statement is always released.
            statement.close()
        }
    }
}
