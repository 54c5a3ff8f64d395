/*
 * Drives the React bridge from Kotlin and checks what reaches the server or JS: deleting a
 * workspace's user, a new push token, a notification click, a permission answer, and attributes
 * after deletion. Each test has its own MockWebServer, started in @Before and shut down in @After,
 * which answers from a queue of responses. Events sent to JS are read from the current React
 * context's emittedEvents and found by key. Work handed to the SDK is awaited by submitting an
 * empty task to a handler and then idling the main looper. The order matters because results
 * posted back to the main thread run only when it is idled.
 */
package com.belnerex

import android.os.Looper
import app.inapp3.CampaignMeta
import app.push.messages.NotificationClickActivity
import com.moengage.pushbase.internal.activity.PermissionActivity
import app.push.tasks.SdkInstanceRegistry
import com.facebook.react.bridge.WritableMap
import com.moengage.core.MoEngage
import com.moengage.react.MoEReactBridge
import core.SdkInstanceManager
import integration.IntegrationStore
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.QueueDispatcher
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceStore
import reacthost.ReactHostHolder
import java.util.concurrent.TimeUnit

/**
 * The React Native plugin's joins from the program's start: JS's deleteUser deletes the user of a
 * workspace through the core (the request goes to the data center's address, a local server here)
 * and resolves with the outcome; the SDK's new push token reaches JS as the event the bridge builds.
 */
@RunWith(RobolectricTestRunner::class)
class UserDeletionAndJsEventsTest {
    @get:Rule
    val sdkWorkSettles = SdkWorkSettles()

    private val app get() = RuntimeEnvironment.getApplication()
    // A request with no answer queued (the in-app sync a deletion's flush starts) gets a 404 at once.
    private val server = MockWebServer().apply { (dispatcher as QueueDispatcher).setFailFast(true) }

    @Before
    fun start() {
        // The server is started per test, so queued answers and recorded requests belong to that
        // test alone.
        server.start()
        ReactHostHolder.reactHost = null
    }

    @After
    fun stop() = server.shutdown()

    /**
     * The module is looked up on each read, because the host is cleared before every test.
     */
    private val bridge get() = reactHost().getNativeModule("MoEReactBridge") as MoEReactBridge

    /** A second workspace, initialised as the app initialises its own, its requests pointed at the local server. */
    private fun workspace(appId: String): sdk.SdkInstance {
        com.bumptech.glide.d_2.a(MoEngage(CampaignMeta(app, appId)))
        // The !! fails the test at once if no instance was registered under appId.
        val instance = SdkInstanceManager.getInstance(appId)!!
        // This must follow the registration, since it rewrites the base URL on each copy of the
        // instance the registries hold.
        pointDataCenterAt(server, app, instance)
        // A known token is stored so the tests can see whether a deletion clears it.
        SdkInstanceRegistry.forInstance(instance).registerToken(app, "token-of-$appId", "App")
        return instance
    }

    private fun deleteUser(instance: sdk.SdkInstance): JSONObject {
        val promise = RecordingPromise()
        bridge.deleteUser("""{"accountMeta":{"appId":"${instance.instanceMeta.instanceId}"}}""", promise)
        // The handler is waited on first, then the main looper is idled, where the promise is
        // settled.
        instance.taskHandler.submit {}.get(10, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        // promise.value is the JSON text the bridge resolved with. If the promise was rejected, it
        // is null and the cast fails.
        return JSONObject(promise.value as String)
    }

    private fun storedToken(instance: sdk.SdkInstance) =
        (IntegrationStore.getRepository(app, instance).localRepository.i as PreferenceStore).getString("registration_id")

    @Test
    fun deleteUserClearsTheDataOnlyWhenTheServerConfirms() {
        val instance = workspace("WS-DELETE")

        // With a 500 the promise still resolves, but with isUserDeletionSuccess false, and the
        // stored token must survive.
        server.enqueue(MockResponse().setResponseCode(500).setBody("""{"message":"try later"}"""))
        val refused = deleteUser(instance)
        assertEquals(false, refused.getJSONObject("data").getBoolean("isUserDeletionSuccess"))
        assertEquals("token-of-WS-DELETE", storedToken(instance))
        // Draining here keeps work left from the refused attempt from overlapping the next one.
        drain(instance)

        server.enqueue(MockResponse().setResponseCode(200).setBody("""{"message":"deleted"}"""))
        val deleted = deleteUser(instance)
        assertEquals(true, deleted.getJSONObject("data").getBoolean("isUserDeletionSuccess"))
        assertEquals("WS-DELETE", deleted.getJSONObject("accountMeta").getString("appId"))
        // takeRequest returns the earliest request the server recorded, waiting up to one second.
        // A null fails the !!.
        assertTrue(server.takeRequest(1, TimeUnit.SECONDS)!!.path!!.startsWith("/v1/sdk/customer/delete"))
        // The old token is cleared and the workspace asks Firebase for a token, which is saved for it.
        drain(instance)
        // The token the Firebase task resolved with must be the one now saved for the workspace.
        assertEquals(com.google.firebase.messaging.FirebaseMessaging.getInstance().token.result, storedToken(instance))

        // A workspace the app never initialised is refused at once.
        val unknown = RecordingPromise()
        bridge.deleteUser("""{"accountMeta":{"appId":"nobody"}}""", unknown)
        // Nothing is drained before reading the code, so the rejection must happen during the call
        // itself.
        assertEquals("DELETE_USER", unknown.code)
    }

    @Test
    fun aNewPushTokenReachesJs() {
        val events = reactHost().currentReactContext.emittedEvents
        // Reading bridge only creates the module, before the token is handed to the service.
        bridge
        Robolectric.buildService(MainMessagingService::class.java).create().get().onNewToken("token-for-js")
        val instance = SdkInstanceManager.defaultInstance!!
        // The token is handled on the handler the push registry keeps, which may not be the
        // default instance's own.
        SdkInstanceRegistry.forInstance(instance).sdkInstance.taskHandler.submit {}.get(10, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()

        val event = events.lastOrNull { it.key == "MoEPushTokenGenerated" }
        assertNotNull(event)
        // The event's value is a WritableMap whose payload entry holds the JSON as text.
        val payload = JSONObject((event!!.value as WritableMap).toHashMap()["payload"] as String)
        assertEquals("token-for-js", payload.getString("token"))
        assertEquals("FCM", payload.getString("pushService"))
    }

    @Test
    fun aClickOnThePostedNotificationReachesJs() {
        val events = reactHost().currentReactContext.emittedEvents
        bridge
        val service = Robolectric.buildService(MainMessagingService::class.java).create().get()
        val push = android.os.Bundle().apply {
            mapOf("push_from" to "moengage", "moe_app_id" to "", "gcm_notificationType" to "normal notification",
                "gcm_campaign_id" to "js-1", "gcm_title" to "Sale", "gcm_alert" to "Half off").forEach { (k, v) -> putString(k, v) }
        }
        service.onMessageReceived(com.google.firebase.messaging.RemoteMessage(push))
        val instance = SdkInstanceManager.defaultInstance!!
        // Both handlers are waited on because they may be different objects. Only then is the
        // posted notification looked for.
        SdkInstanceRegistry.forInstance(instance).sdkInstance.taskHandler.submit {}.get(10, TimeUnit.SECONDS)
        instance.taskHandler.submit {}.get(10, TimeUnit.SECONDS)
        val posted = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications
            .single { it.extras.getString("android.title") == "Sale" }
        // The click is replayed by starting the activity with the intent saved in the
        // notification's content PendingIntent.
        Robolectric.buildActivity(NotificationClickActivity::class.java, shadowOf(posted.contentIntent).savedIntent).setup()
        shadowOf(Looper.getMainLooper()).idle()

        val event = events.lastOrNull { it.key == "MoEPushClicked" }
        assertNotNull(event)
        val payload = JSONObject((event!!.value as WritableMap).toHashMap()["payload"] as String)
        // The campaign id comes back nested under data, then payload.
        assertEquals("js-1", payload.getJSONObject("data").getJSONObject("payload").getString("gcm_campaign_id"))
    }

    @Test
    fun theAnswerToThePermissionRequestReachesJs() {
        val events = reactHost().currentReactContext.emittedEvents
        bridge
        // Both answers run in one test against the same store, so the second must overwrite the
        // first.
        for (granted in listOf(true, false)) {
            push2.PushHelper(0).requestNotificationPermission2(app, false, emptyMap<String, String>())
            // The helper starts PermissionActivity. The intent it used is taken from the shadow
            // application to build that screen.
            val request = shadowOf(app).nextStartedActivity
            val screen = Robolectric.buildActivity(PermissionActivity::class.java, request).setup().get()
            val answer = if (granted) android.content.pm.PackageManager.PERMISSION_GRANTED else android.content.pm.PackageManager.PERMISSION_DENIED
            screen.onRequestPermissionsResult(1, arrayOf("android.permission.POST_NOTIFICATIONS"), intArrayOf(answer))
            shadowOf(Looper.getMainLooper()).idle()

            val event = events.last { it.key == "MoEPermissionResult" }
            val payload = JSONObject((event.value as WritableMap).toHashMap()["payload"] as String)
            assertEquals(granted, payload.getBoolean("isGranted"))
            assertEquals("push", payload.getString("type"))
            // The push code saved the answer for the instance, off the main thread.
            val store = IntegrationStore.getRepository(app, SdkInstanceManager.defaultInstance!!).localRepository.i as PreferenceStore
            val end = System.currentTimeMillis() + 10_000
            // The default passed is the opposite of the expected answer, so an unwritten value
            // reads as wrong. Polling stops after 10 seconds, and the next assertion reports any
            // failure.
            while (store.getBoolean("notification_permission_state", !granted) != granted && System.currentTimeMillis() < end) Thread.sleep(20)
            assertEquals(granted, store.getBoolean("notification_permission_state", !granted))
            // The answer must be recorded as coming from the dialog.
            assertEquals("dialog", store.getString("notification_permission_state_source"))
        }
    }

    @Test
    fun aDeletedUsersAttributesAreGone() {
        val instance = workspace("WS-ATTRS")
        bridge.setUserAttribute("""{"accountMeta":{"appId":"WS-ATTRS"},"data":{"attributeName":"plan","type":"general","attributeValue":"gold"}}""")
        instance.taskHandler.submit {}.get(10, TimeUnit.SECONDS)
        // Answers are queued from whichever thread settles the promise, and a null resolve is
        // stored as the text null.
        fun attributes(payload: String = """{"accountMeta":{"appId":"WS-ATTRS"}}"""): String {
            val answer = java.util.concurrent.LinkedBlockingQueue<Any>()
            bridge.getUserAttributes(payload, object : com.facebook.react.bridge.Promise {
                override fun resolve(value: Any?) { answer.add(value ?: "null") }
                override fun reject(code: String, throwable: Throwable?) { answer.add(code) }
                override fun reject(code: String, message: String?, throwable: Throwable?) { answer.add(code) }
            })
            // If nothing arrives within 5 seconds, poll gives null and the cast to String fails.
            return answer.poll(5, TimeUnit.SECONDS) as String
        }
        assertEquals("gold", JSONObject(attributes()).getString("plan"))
        // The deletion needs a 200 queued. Otherwise the fail-fast dispatcher answers 404 and the
        // attributes would not be cleared.
        server.enqueue(MockResponse().setResponseCode(200).setBody("""{"message":"deleted"}"""))
        deleteUser(instance)
        // After a confirmed deletion the attributes read back as an empty object, not as null.
        assertEquals("{}", attributes())
        // A payload that can't be read rejects the promise rather than leaving JS waiting.
        assertEquals("GET_USER_ATTRIBUTES", attributes("{}"))
    }
}
