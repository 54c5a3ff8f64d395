/*
 * Exercises MainMessagingService as Android would: Robolectric builds and creates it before each
 * test, after IntercomModule's record of handled pushes is cleared. sdkPush builds a data message
 * in the SDK's format. After delivery the tests drain the default instance and then read the
 * notifications Robolectric recorded, the saved token and permission state, or the activity a tap
 * started. Taps replay a notification's or a button's PendingIntent through
 * NotificationClickActivity. Foreground and background are driven by moving the process lifecycle
 * and waiting for the matching completion line in the log.
 */
package com.belnerex

import android.app.Notification
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.push.messages.NotificationClickActivity
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.intercom.reactnative.IntercomModule
import core.SdkInstanceManager
import integration.IntegrationStore
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.QueueDispatcher
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import prefs.PreferenceStore
import java.io.ByteArrayOutputStream

/**
 * The push jobs from the program's start: MainMessagingService created from the manifest as Android
 * creates it, the pushes and tokens Firebase hands it, a tap on the notification it posts, and the
 * app going to the foreground and the background.
 */
@RunWith(RobolectricTestRunner::class)
class MainMessagingServiceTest {
    @get:Rule
    val sdkWorkSettles = SdkWorkSettles()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * lateinit, because a new service is created in createService before each test.
     */
    private lateinit var service: MainMessagingService

    @Before
    fun createService() {
        // handledPushes is shared state, so it is emptied first; only this test's Intercom pushes
        // are then counted.
        IntercomModule.handledPushes.clear()
        service = Robolectric.buildService(MainMessagingService::class.java).create().get()
    }

    /**
     * Every value goes in as a string, as in a Firebase data message.
     */
    private fun message(vararg pairs: Pair<String, String>) =
        RemoteMessage(Bundle().apply { pairs.forEach { putString(it.first, it.second) } })

    /**
     * The four fixed keys mark the message as the SDK's normal notification for the empty app id.
     * The extra pairs come after them and add titles, text, links, buttons, channels or features.
     */
    private fun sdkPush(campaign: String, vararg pairs: Pair<String, String>) = message(
        "push_from" to "moengage", "moe_app_id" to "", "gcm_notificationType" to "normal notification",
        "gcm_campaign_id" to campaign, *pairs,
    )

    private fun drain() = drain(SdkInstanceManager.defaultInstance!!)

    /**
     * A getter, so each read returns every notification posted so far in this test.
     */
    private val posted get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Any log line containing the text counts, whatever its tag or level.
     */
    private fun logged(text: String) = ShadowLog.getLogs().any { it.msg?.contains(text) == true }

    @Test
    fun pushesGoToIntercomTheSdkOrFirebase() {
        service.onMessageReceived(message("receiver" to "intercom_sdk", "title" to "Chat"))
        // Sale and News both carry this feature, and the test expects both to stay posted.
        val several = "moeFeatures" to """{"android":{"showMultipleNotification":true}}"""
        service.onMessageReceived(sdkPush("c1", "gcm_title" to "Sale", "gcm_alert" to "Half off", several))
        service.onMessageReceived(sdkPush("c2", "gcm_title" to "News", "gcm_alert" to "Read it", "moe_channel_id" to "news", several))
        // c3 has no gcm_title, so it is not posted, and the missing title or message is logged.
        service.onMessageReceived(sdkPush("c3", "gcm_alert" to "no title"))
        // Neither push_from nor receiver is set, so the message ends as the unhandled data message
        // in the log.
        service.onMessageReceived(message("title" to "other"))
        drain()

        assertEquals(listOf(mapOf("receiver" to "intercom_sdk", "title" to "Chat")), IntercomModule.handledPushes)
        val shown = posted.associateBy { it.extras.getString("android.title") }
        shown.values.forEach { println("Push received: '${it.extras.getString("android.title")}' posted on channel ${it.channelId}") }
        assertEquals(setOf("Sale", "News"), shown.keys)
        assertEquals("Half off", shown.getValue("Sale").extras.getString("android.text"))
        // Sale names no moe_channel_id and lands on moe_default_channel, while News goes to the
        // "news" channel it names.
        assertEquals("moe_default_channel", shown.getValue("Sale").channelId)
        assertEquals("news", shown.getValue("News").channelId)
        assertTrue(logged("Title or message is missing"))
        assertTrue(logged("Unhandled data message"))
    }

    @Test
    fun aNewTokenIsSavedForTheInstanceAndSentToIntercom() {
        // One call must reach both the instance's preferences and IntercomModule.
        service.onNewToken("token-1")
        drain()
        val store = IntegrationStore.getRepository(app, SdkInstanceManager.defaultInstance!!).localRepository.i as PreferenceStore
        println("Token saved: ${store.getString("registration_id")} (registered by ${store.getString("push_token_registered_by")}), Intercom has ${IntercomModule.pushToken}")
        assertEquals("token-1", store.getString("registration_id"))
        assertEquals("token-1", IntercomModule.pushToken)

        // No instance registered: the registry is emptied as before the SDK's start.
        SdkInstanceManager::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // With no instance the SDK side stops and logs it, yet Intercom still receives token-2.
        service.onNewToken("token-2")
        assertTrue(logged("Instance not initialised, cannot process further"))
        assertEquals("token-2", IntercomModule.pushToken)
    }

    @Test
    fun aTapOnThePostedNotificationOpensItsLink() {
        service.onMessageReceived(sdkPush("c4", "gcm_title" to "News", "gcm_alert" to "Read it", "gcm_webUrl" to "https://example.org/news"))
        drain()
        // savedIntent is the Intent wrapped by the notification's content PendingIntent, and it
        // must target NotificationClickActivity.
        val tap = shadowOf(posted.single().contentIntent).savedIntent
        assertEquals(NotificationClickActivity::class.java.name, tap.component?.className)

        // Setting up the activity with that intent is what replays the tap.
        Robolectric.buildActivity(NotificationClickActivity::class.java, tap).setup()
        drain()
        val opened = shadowOf(app).nextStartedActivity
        assertNotNull(opened)
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.org/news", opened.dataString)
        // The click is tracked: stored (as a data point, or already batched) until the reports sync sends it.
        val local = IntegrationStore.getRepository(app, SdkInstanceManager.defaultInstance!!).localRepository
        // The click may still be a single data point or already packed into a batch's events
        // array, so both places are searched.
        val tracked = local.dataPoints(100).map { JSONObject(it.details) } +
            local.batches(100).flatMap { batch -> batch.data.getJSONArray("events").let { e -> (0 until e.length()).map { e.getJSONObject(it) } } }
        assertTrue(tracked.any { it.getString("name") == "NOTIFICATION_CLICKED_MOE" })
    }

    @Test
    fun appOpenAndBackgroundRunTheirStartupJobs() {
        val lifecycle = ProcessLifecycleOwner.get().lifecycle as ProcessLifecycleOwner.ProcessLifecycle
        // The process lifecycle is one per JVM: an earlier test may have left it started.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            // Going back to CREATED and clearing the log means the waits below can only match
            // lines from this test's transitions.
            lifecycle.moveTo(Lifecycle.State.CREATED)
            waitFor("onAppBackground() : Completed")
            ShadowLog.clear()
        }
        lifecycle.moveTo(Lifecycle.State.STARTED)
        waitFor("onAppForeground() : Completed")
        lifecycle.moveTo(Lifecycle.State.CREATED)
        waitFor("onAppBackground() : Completed")
    }

    private fun tap(intent: android.app.PendingIntent) {
        Robolectric.buildActivity(NotificationClickActivity::class.java, shadowOf(intent).savedIntent).setup()
        drain()
    }

    @Test
    fun eachNotificationsTapCarriesItsOwnPayload() {
        // Two posts carry different campaign ids and links; tapping Frost tonight must open its
        // own URL, not the later one.
        service.onMessageReceived(sdkPush("frost-1", "gcm_title" to "Frost tonight", "gcm_alert" to "Cover the plants", "gcm_webUrl" to "https://example.org/frost"))
        service.onMessageReceived(sdkPush("bulb-week-3", "gcm_title" to "Bulb week", "gcm_alert" to "Plant now", "gcm_webUrl" to "https://example.org/bulbs"))
        drain()
        tap(posted.single { it.extras.getString("android.title") == "Frost tonight" }.contentIntent)
        assertEquals("https://example.org/frost", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun aButtonsTapRunsItsOwnActions() {
        // Three buttons: m_nav with a uri, m_copy with a value, and an unrecognised tag with
        // neither.
        val buttons = """[{"action_title":"Shop","action_id":"shop","action_tag":"m_nav","uri":"belnerex://shop"},
            {"action_title":"Copy","action_id":"copy","action_tag":"m_copy","value":"FROST10"},
            {"action_title":"Later","action_id":"later","action_tag":"m_unknown"}]"""
        service.onMessageReceived(sdkPush("frost-2", "gcm_title" to "Frost tonight", "gcm_alert" to "Cover the plants", "gcm_actions" to buttons))
        drain()
        val actions = posted.single().actions
        tap(actions[0].actionIntent)
        assertEquals("belnerex://shop", shadowOf(app).nextStartedActivity.dataString)
        tap(actions[1].actionIntent)
        // The copy button's value must be the clipboard's first item.
        assertEquals("FROST10", app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
        // A button with no action opens nothing.
        tap(actions[2].actionIntent)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun theNotificationShowsItsImageLargeIconAndHtmlText() {
        // A 4x3 PNG encoded at quality 100 is the only body the server returns, at /frost.png;
        // every other path gets 404.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val server = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) =
                    if (request.path == "/frost.png") MockResponse().setBody(Buffer().write(png)) else MockResponse().setResponseCode(404)
            }
        }
        val image = server.url("/frost.png").toString()
        val features = "moeFeatures" to """{"android":{"largeIcon":"$image","hasHtmlText":true}}"""
        // The same image URL serves as the big picture and the large icon, and hasHtmlText is set
        // so the <b> tag in the title is rendered.
        service.onMessageReceived(sdkPush("frost-3", "gcm_title" to "<b>Frost</b> tonight", "gcm_alert" to "Cover the plants", "gcm_image_url" to image, features))
        service.onMessageReceived(sdkPush("bulb-week-4", "gcm_title" to "Bulb week", "gcm_alert" to "Plant now", "gcm_image_url" to server.url("/gone.png").toString()))
        drain()
        // The server is shut down only after drain, once both pushes have been handled.
        server.shutdown()

        // Keyed by the title's plain text, so the HTML title is found as "Frost tonight".
        val shown = posted.associateBy { it.extras.getCharSequence("android.title").toString() }
        val frost = shown.getValue("Frost tonight")
        // Characters 0 to 5 are "Frost", the part wrapped in <b>, so at least one StyleSpan must
        // cover it.
        assertTrue((frost.extras.getCharSequence("android.title") as Spanned).getSpans(0, 5, StyleSpan::class.java).isNotEmpty())
        assertNotNull(frost.extras.getParcelable(Notification.EXTRA_PICTURE, Bitmap::class.java))
        assertNotNull(frost.getLargeIcon())
        // The image that cannot be fetched is left out.
        assertNull(shown.getValue("Bulb week").extras.getParcelable(Notification.EXTRA_PICTURE, Bitmap::class.java))
    }

    @Test
    fun appOpenSavesThePermissionStateAndTheTokenFirebaseGives() {
        // App open's in-app sync and the background's reports sync go to a local server answering 404 (left running:
        // the registries keep the instance pointed at it).
        val server = MockWebServer().apply { (dispatcher as QueueDispatcher).setFailFast(true) }
        pointDataCenterAt(server, app, SdkInstanceManager.defaultInstance!!)
        // The start's own in-app sync went to the closed default port before the pointing.
        ShadowLog.clear()
        val lifecycle = ProcessLifecycleOwner.get().lifecycle as ProcessLifecycleOwner.ProcessLifecycle
        // CREATED and then STARTED makes a fresh app open, whether or not an earlier test left the
        // lifecycle started.
        lifecycle.moveTo(Lifecycle.State.CREATED)
        lifecycle.moveTo(Lifecycle.State.STARTED)
        waitFor("onAppForeground() : Completed")
        drain()
        // App open saved the permission state and the token Firebase gives.
        val store = IntegrationStore.getRepository(app, SdkInstanceManager.defaultInstance!!).localRepository.i as PreferenceStore
        // The default of true means a missing value would fail; the saved state must be false,
        // with the source "settings".
        assertEquals(false, store.getBoolean("notification_permission_state", true))
        assertEquals("settings", store.getString("notification_permission_state_source"))
        // The expected token is whatever FirebaseMessaging's token task already holds in this
        // environment.
        assertEquals(FirebaseMessaging.getInstance().token.result, store.getString("registration_id"))
        assertEquals("MoE", store.getString("push_token_registered_by"))
        // Moving back to CREATED runs the background job, and the wait checks that it completed.
        lifecycle.moveTo(Lifecycle.State.CREATED)
        waitFor("onAppBackground() : Completed")
    }

    private fun waitFor(text: String) {
        // Polls every 20 ms for at most 10 s; the assert after the loop carries the awaited text
        // as its message.
        val end = System.currentTimeMillis() + 10_000
        while (!logged(text) && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(text, logged(text))
        // Also fails when any error with a throwable was logged during the wait, not only on a
        // timeout.
        assertTrue(ShadowLog.getLogs().none { it.type == Log.ERROR && it.throwable != null })
    }
}
