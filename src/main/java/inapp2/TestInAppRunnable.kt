/*
 * Runs one of two controller jobs chosen by switchId. Branch 0 logs, then queues a
 * TEST_IN_APP_EVENT_SYNC_TASK that runs ContextSyncTask with id 0 for the controller's SDK
 * instance. Any other id passes the context to the controller's handleAppContext.
 */
package inapp2

import android.content.Context
import inappcore.ControllerLog

class TestInAppRunnable(
    val owner: InAppController,
    val context: Context,
    val switchId: Int

) : Runnable {
    override fun run() {
        when (switchId) {
            0 -> {
                val context = context
                val inAppController = owner

                try {
                    globallogging.GlobalLogger.print(0, null, null, ControllerLog(inAppController, 7), 7)
                    val sdkInstance = inAppController.sdkInstance
                    sdkInstance.taskHandler.submit(sdktasks.SdkTask(
                        "TEST_IN_APP_EVENT_SYNC_TASK",
                        false,
                        ContextSyncTask(sdkInstance, context, 0)
                    ))
                } catch (e: Throwable) {
                    // Only the logging and the submit are guarded here; a failure is logged at
                    // level 1 and not rethrown. The sync itself runs later on the task handler.
                    globallogging.GlobalLogger.print(1, e, null, ControllerLog(inAppController, 8), 4)
                }


            }

            else -> {
                val context = context
                val inAppController = owner

                inAppController.handleAppContext(context)
            }
        }
            
    }
}
