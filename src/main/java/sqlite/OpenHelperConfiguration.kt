package sqlite

import android.content.Context
import database.DatabaseCallback

/**
 * What an [OpenHelper] is made from: the database [name] (null for an in-memory one), its
 * [callback], whether it lives in the no-backup directory and whether a corrupt file may be
 * deleted and recreated.
 */
class OpenHelperConfiguration(
    val context: Context,
    val name: String?,
    val callback: DatabaseCallback,
    val useNoBackupDirectory: Boolean = false,
    val allowDataLossOnRecovery: Boolean = false,
) {
    /** Whether the database is opened with write-ahead logging. */
    var writeAheadLoggingEnabled: Boolean = false
}
