package debugger

import androidx.lifecycle.i0_2
import sdk.SdkInstance

/**
 * The debugger screen's state for one SDK instance: it turns the instance's debug logs on and
 * off, reading and writing through [repository].
 */
class DebuggerLogger(val appIndex: Int, val sdkInstance: SdkInstance, val repository: Any?) : i0_2() {
    /** The prefix of this class's log lines. */
    val tag = "SDKDebugger_1.0.0_DebuggerViewModel"
}
