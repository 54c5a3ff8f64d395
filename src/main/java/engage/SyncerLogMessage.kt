package engage

/** The in-app syncer's log lines; [kind] picks the text. */
class SyncerLogMessage(@JvmField val kind: Int, @JvmField val syncer: InAppSyncer) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            21 -> "InApp_8.0.0_InAppSyncer onAppOpen() : queuing the meta fetch"
            else -> "InApp_8.0.0_InAppSyncer"
        }
}
