/*
 * Supplies one of six fixed log messages for the repository's config, device info, log and report
 * sync calls, selected by the case index passed at construction.
 */
package app.logs

import kotlin.jvm.functions.Function0

/** Log messages of the core repository's sync calls, picked by [caseIndex]. */
internal class CoreRepositoryLogs(
    private val repository: SdkDataRepository,
    private val caseIndex: Int,
) : Function0<Any?> {

    override fun invoke(): Any {
        // Indices 0 and 1 both belong to config sync. Index 4 and any unmatched index give
        // prefix-only messages; for example, 7 yields the report sync prefix.
        return when (caseIndex) {
            0 -> {
                "Core_CoreRepository syncConfig() : SDK disabled or isStorageAndAPICallEnabled check failed."
            }

            1 -> {
                "Core_CoreRepository syncConfig() : Syncing config"
            }

            2 -> {
                "Core_CoreRepository syncDeviceInfo() : Syncing device info"
            }

            3 -> {
                "Core_CoreRepository syncLogs() : Syncing logs."
            }

            4 -> {
                "Core_CoreRepository syncLogs() : "
            }

            else -> {
                "Core_CoreRepository syncReports(): "
            }
        }
    }
}
