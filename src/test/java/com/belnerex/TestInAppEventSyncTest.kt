/*
 * Checks that test in-app events stored for the default instance are posted to
 * /v1/inapp/test/events on a local MockWebServer, removed after a 200 and kept after a 500. The
 * server is a class rule in the companion, so every test shares it. @Before points the instance's
 * data center at it and resets the flag and the queue it writes to. sync() runs TestInAppRunnable
 * directly, waits on the task handler, then takes the next body the server recorded.
 */
package com.belnerex

import app.sdk.SdkHelper
import core.SdkInstanceManager
import inapp2.InAppController
import inapp2.InAppModuleFactory
import inapp2.TestInAppRunnable
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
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
import positions.InAppPosition
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The test in-app events the SDK helper stores are sent, by the TEST_IN_APP_EVENT_SYNC_TASK the
 * in-app controller's runnable queues, to the data center's address (pointed at a local server
 * here); sent events leave the store, refused ones stay for the next sync.
 */
@RunWith(RobolectricTestRunner::class)
class TestInAppEventSyncTest {
    @get:Rule
    val sdkWorkSettles = SdkWorkSettles()

    private val app get() = RuntimeEnvironment.getApplication()
    private val instance get() = SdkInstanceManager.defaultInstance!!

    companion object {
        @Volatile
        var refuse = false
        val received = LinkedBlockingQueue<JSONObject>()
        @JvmField
        @ClassRule
        val server = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    // Any other call the SDK makes gets 404 and is not recorded, so it cannot be
                    // mistaken for a sync.
                    if (!request.path!!.startsWith("/v1/inapp/test/events")) return MockResponse().setResponseCode(404)
                    // The body is recorded before the status is chosen, so a refused sync still
                    // shows up in received.
                    received.add(JSONObject(request.body.readUtf8()))
                    return MockResponse().setResponseCode(if (refuse) 500 else 200).setBody("{}")
                }
            }
        }
    }

    @Before
    fun pointTheDataCenterHere() {
        pointDataCenterAt(server, app, instance)
        // The companion outlives each test: without this reset, a body or a refusal left from an
        // earlier test would be taken as this test's.
        refuse = false
        received.clear()
    }

    private fun sync(): JSONObject {
        // The runnable is run on the test thread; the empty task submitted next returns only after
        // the handler has run what was queued before it.
        TestInAppRunnable(InAppController(instance, 0), app, 0).run()
        instance.taskHandler.submit {}.get(10, TimeUnit.SECONDS)
        // This waits up to 5 seconds; null means nothing was posted and fails the test.
        return received.poll(5, TimeUnit.SECONDS) ?: throw AssertionError("no test in-app events arrived")
    }

    private fun names(body: JSONObject): List<String> {
        val events = body.getJSONArray("events")
        // In this payload, events carry their name under event_name.
        return (0 until events.length()).map { events.getJSONObject(it).getString("event_name") }
    }

    private fun stored(name: String) =
        InAppModuleFactory.getRepository(instance).storedEvents().any { it.eventName == name }

    @Test
    fun storedTestInAppEventsAreSentAndLeaveTheStore() {
        SdkHelper.trackNudgeTriggered(instance, InAppPosition.TOP)
        assertTrue(stored("SHOW_NUDGE_TRIGGERED"))

        val body = sync()

        // indexOf gives -1 when the event is absent, and getJSONObject(-1) then throws.
        val sent = body.getJSONArray("events").getJSONObject(names(body).indexOf("SHOW_NUDGE_TRIGGERED"))
        assertEquals("TOP", sent.getJSONObject("attributes").getString("position"))
        assertTrue(!stored("SHOW_NUDGE_TRIGGERED"))
    }

    @Test
    fun eventsTheServerRefusesStayForTheNextSync() {
        refuse = true
        SdkHelper.trackNudgeTriggered(instance, InAppPosition.BOTTOM)
        // The body still arrives while refuse is set, but the 500 must leave the event stored for
        // the next sync below.
        assertTrue(names(sync()).contains("SHOW_NUDGE_TRIGGERED"))
        assertTrue(stored("SHOW_NUDGE_TRIGGERED"))

        refuse = false
        assertTrue(names(sync()).contains("SHOW_NUDGE_TRIGGERED"))
        assertTrue(!stored("SHOW_NUDGE_TRIGGERED"))
    }
}
