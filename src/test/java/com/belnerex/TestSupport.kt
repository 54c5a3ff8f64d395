package com.belnerex

import android.content.Context
import com.facebook.react.bridge.Promise
import instance.CoreInstanceProvider
import integration.IntegrationStore
import okhttp3.mockwebserver.MockWebServer
import remote.RequestContext
import sdk.SdkInstance
import app.push.tasks.SdkInstanceRegistry
import org.robolectric.Shadows.shadowOf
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

/**
 * Waits [times] over for what [instance]'s task handlers were given (the registered one and the ones
 * its push registry and core controller keep, which may be an earlier test's) and for the main thread.
 */
internal fun drain(instance: SdkInstance, times: Int = 3) {
    val handlers = setOf(instance.taskHandler, SdkInstanceRegistry.forInstance(instance).sdkInstance.taskHandler,
        IntegrationStore.getController(instance).sdkInstance.taskHandler)
    repeat(times) {
        handlers.forEach { it.submit {}.get(10, TimeUnit.SECONDS) }
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }
}
