/*
 * Loads the in-app handler once, by reflection, when this object is first used, and routes the
 * SDK's in-app lifecycle through it. Each entry point does nothing while handler is null.
 * setupInApp initializes the trigger handler and event processor. start syncs campaign meta,
 * drains delayed tasks, runs the app-open path and stops polling. shutdown releases the lifecycle
 * holder from the config change handler under its lock. Failures in setupInApp and start are
 * caught and logged against the controller.
 */
package core.inapp

import android.content.Context
import app.inapp2.InAppGeneralLogMessage
import com.moengage.inapp.internal.InAppHandlerImpl
import config.ConfigChangeHandler
import inapp2.ControllerLogMessage
import inapp2.InAppLifecycleHolder
import inapp2.InAppLogMessages
import inapp2.InAppModuleFactory
import logging.Logger
import sdk.SdkInstance

object InAppHandlerLoader {

  // Null when the in-app module is not part of the build.
  val handler: InAppHandlerImpl? = kotlin.runCatching {
    // runCatching catches any Throwable, including a missing class, so a failure is logged and
    // leaves handler null.
    InAppHandlerImpl::class.java.newInstance()
  }.getOrElse {
    Logger.print(message = InAppModuleMissingMessage.instance)
    null
  }

  fun setupInApp(context: Context, sdkInstance: SdkInstance) {
    handler?.apply {
      InAppModuleFactory.getController(sdkInstance).let {
        try {
          sdkInstance.logger.log(message = ControllerLogMessage(15, it))
          InAppModuleFactory.getTriggerHandler(context, sdkInstance).init()
          InAppModuleFactory.getEventProcessor(context, sdkInstance).init()
        } catch (throwable: Throwable) {
          sdkInstance.logger.log(message = ControllerLogMessage(16, it))
        }
      }
    }
  }

  fun start(context: Context, sdkInstance: SdkInstance) {
    handler?.apply {
      InAppModuleFactory.getController(sdkInstance).let {
        kotlin.runCatching {
          sdkInstance.logger.log(message = ControllerLogMessage(28, it))
          it.campaignSyncManager.syncInAppMeta()
          InAppModuleFactory.getDelayedTaskProcessor(sdkInstance).processAll(context)
          InAppModuleFactory.getTriggerHandler(context, sdkInstance).apply {
            // Logging and the meta repository lookup below use the trigger handler's own
            // sdkInstance, not the parameter.
            val handlerSdkInstance = this.sdkInstance
            handlerSdkInstance.logger.log(message = InAppGeneralLogMessage(6, this))
            onAppOpen()
            InAppModuleFactory.getMetaRepository(handlerSdkInstance).refresh(context)
            init()
          }
          it.stopPolling()
        }.onFailure { throwable: Throwable ->
          sdkInstance.logger.log(1, throwable, message = ControllerLogMessage(29, it))
        }
      }
    }
  }

  fun shutdown(context: Context) {
    handler?.apply {
      Logger.print(message = InAppLogMessages.beforeShutdownLock)
      synchronized(InAppLifecycleHolder.lock) {
        Logger.print(message = InAppLogMessages.insideShutdownLock)
        ConfigChangeHandler.release(InAppLifecycleHolder)
      }
    }
  }
}
