package inapp2

/** Log line of the in-app meta sync when it failed ([kind] 12). */
class HandlerLogMessage(private val kind: Int, private val handler: Any) : () -> String {
    override fun invoke(): String = "InApp_8.8.1_MetaSyncManager syncMetaIfRequired() : failed"
}
