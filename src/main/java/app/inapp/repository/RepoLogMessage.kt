/*
 * Builds the in-app repository's log text lazily: each instance holds a message kind and, when
 * invoked as a () -> String, returns the fixed message for that kind.
 */
package app.inapp.repository

/** Log messages of the in-app repository [repository]; [kind] says which. */
class RepoLogMessage(private val repository: Any?, private val kind: Int) : () -> String {
    /**
     * Only kinds 8, 9, 15 to 17 and 23 to 29 have their own text; any other kind, such as 10,
     * falls to the else branch and gets the bare class prefix.
     */
    override fun invoke(): String = when (kind) {
        8 -> "InApp_8.8.1_LocalRepositoryImpl clearTestTables() : Clearing the test in-app tables."
        // Kinds 9, 17, 24, 26 and 29 return just their method's prefix, with nothing after the
        // colon.
        9 -> "InApp_8.8.1_LocalRepositoryImpl clearTestTables() : "
        15 -> "InApp_8.8.1_LocalRepositoryImpl getTestBatchData() : Fetching test in-app batches."
        16 -> "InApp_8.8.1_LocalRepositoryImpl getTestBatchData() : Could not read a batch."
        17 -> "InApp_8.8.1_LocalRepositoryImpl getTestBatchData() : "
        23 -> "InApp_8.8.1_LocalRepositoryImpl getStats() : Could not read a stat."
        24 -> "InApp_8.8.1_LocalRepositoryImpl getStats() : "
        25 -> "InApp_8.8.1_LocalRepositoryImpl getCampaigns() : Could not read a campaign."
        26 -> "InApp_8.8.1_LocalRepositoryImpl getCampaigns() : "
        27 -> "InApp_8.8.1_LocalRepositoryImpl getTestDataPoints() : Fetching test in-app data points."
        28 -> "InApp_8.8.1_LocalRepositoryImpl getTestDataPoints() : No test in-app data points stored."
        29 -> "InApp_8.8.1_LocalRepositoryImpl getTestDataPoints() : "
        else -> "InApp_8.8.1_LocalRepositoryImpl : "
    }
}
