package com.belnerex

import android.content.Context
import com.facebook.react.bridge.Promise
import instance.CoreInstanceProvider
import integration.IntegrationStore
import okhttp3.mockwebserver.MockWebServer
import remote.RequestContext
import sdk.SdkInstance
import app.push.tasks.SdkInstanceRegistry
import core.SdkInstanceManager
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Callable
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Points the data center of [instance] at [server], and of the instances the SDK's registries hold
 * for its app id: the registries live as long as the JVM, so across Robolectric tests they keep the
 * first instance made under an id. The start's own requests (SdkTask kind 13) are let finish first.
 */
internal fun pointDataCenterAt(server: MockWebServer, app: Context, instance: SdkInstance) {
    drain(instance)
    val core = CoreInstanceProvider.getRepositoryForInstance(app, instance)
    val local = IntegrationStore.getRepository(app, instance)
    val held = setOf(instance, core.sdkInstance, core.remoteRepository.apiManager.sdkInstance, local.sdkInstance,
        (local.remoteRepository.apiHandler as RequestContext).sdkInstance)
    for (each in held) each.initConfig.dataCenterConfig.baseUrl = server.url("/").toString()
}

/** A promise that keeps what it was settled with. */
internal class RecordingPromise : Promise {
    var value: Any? = null
    var code: String? = null

    override fun resolve(value: Any?) { this.value = value }
    override fun reject(code: String, throwable: Throwable?) { this.code = code }
    override fun reject(code: String, message: String?, throwable: Throwable?) { this.code = code }
}

/** The task handlers of [instance]: the registered one and the ones its push registry and core controller keep, which may be an earlier test's. */
private fun handlers(instance: SdkInstance) = setOf(instance.taskHandler, SdkInstanceRegistry.forInstance(instance).sdkInstance.taskHandler,
    IntegrationStore.getController(instance).sdkInstance.taskHandler)

/** Waits [times] over for what [instance]'s task handlers were given and for the main thread. */
internal fun drain(instance: SdkInstance, times: Int = 3) {
    val handlers = handlers(instance)
    repeat(times) {
        handlers.forEach { it.submit {}.get(10, TimeUnit.SECONDS) }
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }
}

/**
 * Ends each test only once the SDK work it, the start or app open set going has run: the task handlers of every
 * instance and the main thread are run until none has anything queued. Robolectric's reset between tests drops the
 * queued preference writes that a background apply() waits for, so a test ending mid-write would block that SDK
 * thread for good.
 */
class SdkWorkSettles : ExternalResource() {
    override fun after() {
        val handlers = SdkInstanceManager.sdkInstances().values.flatMap(::handlers).toSet()
        val looper = shadowOf(android.os.Looper.getMainLooper())
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            val threads = handlers.map { it.submit(Callable { Thread.currentThread() }).get(10, TimeUnit.SECONDS) }
            Thread.sleep(10)
            if (looper.isIdle && threads.all(::waitsForWork)) return
            looper.idle()
        }
        throw AssertionError("The SDK's background work did not settle")
    }

    /** True when [thread], a handler's only thread, is parked waiting for its next task. */
    private fun waitsForWork(thread: Thread) = thread.state == Thread.State.WAITING &&
        thread.stackTrace.any { it.className == ThreadPoolExecutor::class.java.name && it.methodName == "getTask" }
}
