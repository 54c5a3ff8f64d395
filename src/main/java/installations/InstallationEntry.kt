package installations

/** What is persisted of an installation: its id, registration status and tokens. */
class InstallationEntry(
    val fid: String?,
    val registrationStatus: Int,
    val authToken: String?,
    val refreshToken: String?,
    val expiresInSecs: Long,
    val tokenCreationEpochInSecs: Long,
    val fisError: String?,
) {
    override fun toString(): String =
        "PersistedInstallationEntry{fid=$fid, registrationStatus=$registrationStatus, authToken=$authToken, " +
            "refreshToken=$refreshToken, expiresInSecs=$expiresInSecs, tokenCreationEpochInSecs=$tokenCreationEpochInSecs, fisError=$fisError}"

    companion object {
        /** Not generated yet. */
        const val DEFAULT_STATUS = 2
    }
}
