/*
 * Each text is a lambda returning a fixed string, so it can be passed wherever a message builder
 * is taken.
 */
package debuglog

/** The SDK debugger's fixed log texts. */
object DebuggerLogMessages {
    @JvmField
    val SHARE_FAILED: () -> String = { "SDKDebugger_1.3.0_Utils shareDebuggerInfo(): " }

    @JvmField
    val INSTANCE_NOT_FOUND: () -> String = { "SDKDebugger_1.3.0_Utils getSdkInstance(): SDK instance not found for the app id" }

    /**
     * Differs from INSTANCE_NOT_FOUND: here the bundle carried no app id.
     */
    @JvmField
    val APP_ID_MISSING: () -> String = { "SDKDebugger_1.3.0_Utils getSdkInstance(): app id not found in the bundle" }
}
