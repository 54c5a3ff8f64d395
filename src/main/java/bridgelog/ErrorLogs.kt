package bridgelog

/** The bridge's fixed error texts. */
object ErrorLogs {
    @JvmField
    val RESOLVE_FAILED: () -> String = { "MoEReactBridge getUserAttributes() : failed to resolve the promise" }
}
