package com.belnerex

import app.attributes.EventProperties
import core.SdkInstanceManager
import instance.CoreInstanceProvider
import integration.IntegrationStore
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import reacthost.ReactHostHolder
import java.util.concurrent.TimeUnit

/**
 * Tracking and the reports sync from the program's start: events the app tracks are stored, and
 * JS's syncMoEngageInteractionData sends them in a batch to the data center's address (a setting,
 * pointed at a local server here); a sent batch is deleted, a failed one kept.
 */
@RunWith(RobolectricTestRunner::class)
class ReportsSyncTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val instance get() = SdkInstanceManager.defaultInstance!!
    private val server get() = Companion.server

    /**
     * The SDK's registries live as long as the JVM, so one server answers for every test here: the
     * report calls with the statuses a test queues, the SDK's other calls with 404.
     */
    companion object {
        val reportStatuses = java.util.concurrent.LinkedBlockingQueue<Int>()
        val reports = java.util.concurrent.LinkedBlockingQueue<RecordedRequest>()
        val server = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    if (!request.path!!.startsWith("/v2/sdk/report")) return MockResponse().setResponseCode(404)
                    reports.add(request)
                    return MockResponse().setResponseCode(reportStatuses.poll() ?: 200).setBody("{}")
                }
            }
        }

        @JvmStatic
        @BeforeClass
        fun start() = server.start()

        @JvmStatic
        @AfterClass
        fun stop() = server.shutdown()
    }

    /** The instance the start registered, and the one the core's registries hold (they live as long as the JVM). */
    @Before
    fun pointTheDataCenterHere() {
        val repository = CoreInstanceProvider.getRepositoryForInstance(app, instance)
        for (sdkInstance in setOf(instance, repository.sdkInstance, repository.remoteRepository.apiManager.sdkInstance)) {
            sdkInstance.initConfig.dataCenterConfig.baseUrl = server.url("/").toString()
        }
        ReactHostHolder.reactHost = null
        // What earlier tests tracked (a push click, say) goes out first.
        sync()
        reports.clear()
    }

    private fun track(name: String, vararg attributes: Pair<String, Any>) {
        val properties = EventProperties().apply { attributes.forEach { addAttribute(it.second, it.first) } }
        IntegrationStore.getController(instance).trackEvent(app, name, properties)
    }

    private fun sync() {
        (reactHost().getNativeModule("Firebase") as FirebaseModule).syncMoEngageInteractionData()
        instance.taskHandler.submit {}.get(10, TimeUnit.SECONDS)
    }

    private val localRepository get() = IntegrationStore.getRepository(app, instance).localRepository

    @Test
    fun trackedEventsAreSentInABatchAndASentBatchIsDeleted() {
        track("Purchase", "amount" to 12.5, "currency" to "EUR")
        track("Viewed", "screen" to "home")
        assertEquals(2, localRepository.dataPoints(10).size)

        sync()

        val request = reports.poll(5, TimeUnit.SECONDS)!!
        assertEquals("POST", request.method)
        val events = JSONObject(request.body.readUtf8()).getJSONArray("events")
        assertEquals(listOf("Purchase", "Viewed"), (0 until events.length()).map { events.getJSONObject(it).getString("name") })
        assertEquals("EUR", events.getJSONObject(0).getJSONObject("attributes").getString("currency"))
        assertTrue(request.getHeader("MOE-REQUEST-ID")!!.isNotBlank())
        assertTrue(localRepository.dataPoints(10).isEmpty())
        assertTrue(localRepository.batches(10).isEmpty())
    }

    @Test
    fun aBatchTheServerRefusesIsKeptForTheNextSync() {
        track("Purchase", "amount" to 3)
        reportStatuses.add(500)
        sync()
        assertEquals(1, reports.size)
        assertEquals(1, localRepository.batches(10).size)

        sync()
        assertEquals(2, reports.size)
        assertTrue(localRepository.batches(10).isEmpty())
    }
}
