package app.inapp2

/**
 * The log line of [kind] about [owner]. Kind 6 is the trigger handler's app-open line; other
 * kinds give its plain tag.
 */
internal fun InAppGeneralLogMessage(kind: Int, owner: Any?): InAppGeneralLogMessage = InAppGeneralLogMessage {
    when (kind) {
        6 -> "InApp_8.8.1_TriggeredInAppHandler onAppOpen() : will refresh the triggered campaigns of $owner"
        else -> "InApp_8.8.1_TriggeredInAppHandler : "
    }
}

/** The repository's log line of [kind]; kind 5 opens its data reset, other kinds give its plain tag. */
internal fun InAppRepositoryLogMessage(kind: Int, repository: Any?): InAppRepositoryLogMessage = InAppRepositoryLogMessage {
    when (kind) {
        5 -> "InApp_8.8.1_InAppRepository clearData() : clearing data of $repository"
        else -> "InApp_8.8.1_InAppRepository : "
    }
}
