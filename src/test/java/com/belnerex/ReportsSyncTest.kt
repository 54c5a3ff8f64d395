package com.belnerex

import app.attributes.EventProperties
import core.SdkInstanceManager
import com.moengage.react.MoEReactBridge
import integration.IntegrationStore
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import reacthost.ReactHostHolder
import java.util.concurrent.TimeUnit

/**
 * Tracking and the reports sync from the program's start: events the app tracks are stored, and
 * JS's syncMoEngageInteractionData sends them in a batch to the data center's address (a setting,
 * pointed at a local server here); a sent batch is deleted, a refused one kept until it is sent.
 */
@RunWith(RobolectricTestRunner::class)
class ReportsSyncTest {
    @get:Rule
    val sdkWorkSettles = SdkWorkSettles()

    private val app get() = RuntimeEnvironment.getApplication()
    private val instance get() = SdkInstanceManager.defaultInstance!!
    private val server get() = Companion.server

    /**
     * The SDK's registries live as long as the JVM (and so does the background work earlier tests
     * started), so one server answers for every test here: report calls are recorded, and refused
     * while [refused] names an event they carry; the SDK's other calls get 404.
     */
    companion object {
        @Volatile
        var refused: String? = null
        val reports = java.util.concurrent.LinkedBlockingQueue<JSONObject>()
        val received = java.util.concurrent.CopyOnWriteArrayList<JSONObject>()
        @JvmField
        @ClassRule
        val server = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    if (!request.path!!.startsWith("/v2/sdk/report")) return MockResponse().setResponseCode(404)
                    val body = JSONObject(request.body.readUtf8()).put("requestId", request.getHeader("MOE-REQUEST-ID"))
                    reports.add(body)
                    received.add(body)
                    val refuse = refused != null && names(body).contains(refused)
                    return MockResponse().setResponseCode(if (refuse) 500 else 200).setBody("{}")
                }
            }
        }

        fun names(report: JSONObject): List<String> {
            val events = report.getJSONArray("events")
            return (0 until events.length()).map { events.getJSONObject(it).getString("name") }
        }
    }

    /** The instance the start registered, and the one the core's registries hold. */
    @Before
    fun pointTheDataCenterHere() {
        pointDataCenterAt(server, app, instance)
        ReactHostHolder.reactHost = null
    }

    private fun track(name: String, vararg attributes: Pair<String, Any>) {
        val properties = EventProperties().apply { attributes.forEach { addAttribute(it.second, it.first) } }
        IntegrationStore.getController(instance).trackEvent(app, name, properties)
    }

    private fun sync() {
        (reactHost().getNativeModule("Firebase") as FirebaseModule).syncMoEngageInteractionData()
        instance.taskHandler.submit {}.get(10, TimeUnit.SECONDS)
    }

    /** The first report received that carries [name]. */
    private fun reportWith(name: String): JSONObject {
        val end = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < end) {
            val report = reports.poll(100, TimeUnit.MILLISECONDS) ?: continue
            if (names(report).contains(name)) return report
        }
        throw AssertionError("no report carried $name")
    }

    private val localRepository get() = IntegrationStore.getRepository(app, instance).localRepository

    /** Whether [name] is still stored, once the sync that sent it (on whichever thread) has deleted it. */
    private fun goneAfterSend(name: String): Boolean {
        val end = System.currentTimeMillis() + 5_000
        while (stored(name) && System.currentTimeMillis() < end) Thread.sleep(20)
        return !stored(name)
    }

    private fun stored(name: String) =
        localRepository.dataPoints(100).any { JSONObject(it.details).getString("name") == name } ||
            localRepository.batches(100).any { names(it.data).contains(name) }

    @Test
    fun trackedEventsAreSentInABatchAndASentBatchIsDeleted() {
        track("ReportPurchase", "amount" to 12.5, "currency" to "EUR")
        track("ReportViewed", "screen" to "home")
        sync()

        // A sync running meanwhile may have sent the first event alone: follow both to the server.
        val sent = ArrayList<JSONObject>()
        val end = System.currentTimeMillis() + 5_000
        while ((sent.none { it.getString("name") == "ReportViewed" }) && System.currentTimeMillis() < end) {
            val report = reports.poll(100, TimeUnit.MILLISECONDS) ?: continue
            assertTrue(report.getString("requestId").isNotBlank())
            val events = report.getJSONArray("events")
            (0 until events.length()).forEach { sent.add(events.getJSONObject(it)) }
        }
        val ours = sent.filter { it.getString("name") == "ReportPurchase" || it.getString("name") == "ReportViewed" }
        assertEquals(listOf("ReportPurchase", "ReportViewed"), ours.map { it.getString("name") })
        assertEquals("EUR", ours[0].getJSONObject("attributes").getString("currency"))
        assertTrue(goneAfterSend("ReportPurchase"))
    }

    @Test
    fun aBatchTheServerRefusesIsKeptUntilItIsSent() {
        refused = "Refund"
        track("Refund", "amount" to 3)
        sync()
        reportWith("Refund")
        assertTrue(stored("Refund"))

        refused = null
        sync()
        reportWith("Refund")
        assertTrue(goneAfterSend("Refund"))
    }

    @Test
    fun eventsAndAttributesJsTracksAreStoredAndARefusedUniqueIdIsNot() {
        val bridge = reactHost().getNativeModule("MoEReactBridge") as MoEReactBridge
        bridge.trackEvent("""{"accountMeta":{"appId":""},"data":{"eventName":"Checkout","eventAttributes":{"generalAttributes":{"items":3}}}}""")
        bridge.setUserAttribute("""{"accountMeta":{"appId":""},"data":{"attributeName":"plan","type":"general","attributeValue":"gold"}}""")
        bridge.setUserAttribute("""{"accountMeta":{"appId":""},"data":{"attributeName":"USER_ATTRIBUTE_UNIQUE_ID","type":"general","attributeValue":"user-1"}}""")
        // A unique id must be text or a number: a boolean one is refused.
        bridge.setUserAttribute("""{"accountMeta":{"appId":""},"data":{"attributeName":"USER_ATTRIBUTE_UNIQUE_ID","type":"general","attributeValue":true}}""")
        instance.taskHandler.submit {}.get(10, TimeUnit.SECONDS)

        // What was tracked: stored, or already sent by a sync running meanwhile.
        fun events(batch: JSONObject) = batch.getJSONArray("events").let { e -> (0 until e.length()).map { e.getJSONObject(it) } }
        val all = localRepository.dataPoints(100).map { JSONObject(it.details) } +
            localRepository.batches(100).flatMap { events(it.data) } + received.flatMap { events(it) }
        assertTrue(all.any { it.getString("name") == "Checkout" && it.getJSONObject("attributes").optInt("items") == 3 })
        val tracked = all.filter { it.getString("name") == "EVENT_ACTION_USER_ATTRIBUTE" }.map { it.getJSONObject("attributes") }
        assertTrue(tracked.any { it.optString("plan") == "gold" })
        assertEquals("user-1", localRepository.z())
        assertTrue(tracked.none { it.opt("USER_ATTRIBUTE_UNIQUE_ID") == true })

        // JS reads them back; a workspace the app never initialised gives null.
        fun read(appId: String): Any? {
            val answer = java.util.concurrent.LinkedBlockingQueue<Any>()
            bridge.getUserAttributes("""{"accountMeta":{"appId":"$appId"}}""", object : com.facebook.react.bridge.Promise {
                override fun resolve(value: Any?) { answer.add(value ?: "null") }
                override fun reject(code: String, throwable: Throwable?) { answer.add(code) }
                override fun reject(code: String, message: String?, throwable: Throwable?) { answer.add(code) }
            })
            return answer.poll(5, TimeUnit.SECONDS)
        }
        assertEquals("gold", JSONObject(read("") as String).getString("plan"))
        assertEquals("null", read("nobody"))
    }
}
