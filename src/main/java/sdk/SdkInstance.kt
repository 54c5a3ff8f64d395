package sdk

import defaultlog.DefaultLogger
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import sdkconfig.SdkComponentHolder

/** Identifies an instance: the workspace (app) id, and whether it is the default instance. */
class InstanceMeta(val instanceId: String, val isDefaultInstance: Boolean) {
    /** [instanceId], under the name the merged task runnable reads it by. */
    val a: String
        get() = instanceId

    /** True when the instance sends its data to the test environment. */
    var isTestEnvironment = false
}

/**
 * One initialised SDK workspace: its id, the settings it was initialised with, its logger and
 * the single thread its tasks run on.
 */
class SdkInstance(val instanceMeta: InstanceMeta, val initConfig: SdkComponentHolder) {
    /** The settings, under the name the in-app module reads them by. */
    val config: SdkComponentHolder
        get() = initConfig

    val logger = DefaultLogger("MoEngage")
    val taskHandler = SdkTaskHandler()

    /** The logger, under the name the attribute tasks log through. */
    val logConfig: DefaultLogger
        get() = logger

    /** The logger, under the name the core and in-app controllers pass it by. */
    val logTag: DefaultLogger
        get() = logger

    /** The task thread, under the name the core controller queues work by. */
    val taskQueue: ExecutorService
        get() = taskHandler

    /** The settings the instance's modules read. */
    val components = SdkComponents()

    /** The task thread, as the in-app controller submits jobs to it. */
    val executor = TaskExecutor(taskHandler)

    /** The settings, under the name the FCM module reads them by. */
    val component: SdkComponentHolder
        get() = initConfig

    /** The settings, under the name the push module reads them by (appId included). */
    val appConfig: SdkComponentHolder
        get() = initConfig

    /** The settings the server last sent this instance. */
    var remoteConfig: remoteconfig.RemoteConfig = remoteconfig.RemoteConfig()

    /** [instanceMeta], [initConfig] and [logger], under the names the obfuscated callers read them by. */
    val a: InstanceMeta
        get() = instanceMeta
    val b: SdkComponentHolder
        get() = initConfig
    val d: DefaultLogger
        get() = logger
}
