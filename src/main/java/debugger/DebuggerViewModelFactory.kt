/*
 * Builds the view model for the debugger screen. When the requested class can hold a
 * DebuggerLogger, it creates one from the app index, the SDK instance and a repository fetched
 * with the activity's application context. Any other class, or any failure while building, goes to
 * the inherited create().
 */
package debugger

import logging.Logger
import integration.IntegrationStore as RepositoryProvider
import sdk.SdkInstance
import androidx.lifecycle.i0_2
import androidx.lifecycle.k0_2
import com.moengage.sdk.debugger.MoEDebuggerActivity

class DebuggerViewModelFactory(
    val appIndex: Int,
    val sdkInstance: SdkInstance,
    val activity: MoEDebuggerActivity
) :
    k0_2 {
    override fun <T : i0_2> create(modelClass: Class<T>): T {
        try {
            if (modelClass.isAssignableFrom(DebuggerLogger::class.java)) {
                return DebuggerLogger(
                    appIndex,
                    sdkInstance,
                    RepositoryProvider.repositoryFor(activity.applicationContext, sdkInstance)
                ) as T
            }
        } catch (error: Throwable) {
            // A failure is logged, not rethrown, with the message text coming from SwitchLambda
            // case 0. Control then falls through to the inherited create() below.
            Logger.log(
                sdkInstance.logger,
                1,
                error,
                null,
                SwitchLambda(0, this),
                4
            )
        }
        return super.create(modelClass)
    }
}
