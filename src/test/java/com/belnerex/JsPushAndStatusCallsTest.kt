/*
 * Sends MoEReactBridge the JSON strings JS would pass, then checks what the SDK stored or posted.
 * Each payload names the account with an empty appId, which SdkInstanceManager resolves to the
 * default instance, and each test clears ReactHostHolder first. Most calls are followed by drain
 * on the default instance before the test reads the integration repository's preferences, its data
 * points or the posted notifications. The permission answer is polled instead, because it is saved
 * on another pool.
 */
package com.belnerex

import android.app.NotificationManager
import com.moengage.react.MoEReactBridge
import core.SdkInstanceManager
import integration.IntegrationStore
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceStore

/**
 * What JS hands the SDK through the React Native plugin's module, each read by the first commit's
 * PayloadParser: a push and a push token it received, the user's data tracking opt-out, and the
 * app's install.
 */
@RunWith(RobolectricTestRunner::class)
class JsPushAndStatusCallsTest {
    @get:Rule
    val sdkWorkSettles = SdkWorkSettles()

    private val app get() = RuntimeEnvironment.getApplication()
    private val instance get() = SdkInstanceManager.defaultInstance!!
    /**
     * The bridge is taken from MainApplication's own reactHost on every use.
     */
    private val bridge get() = (app as MainApplication).reactHost.getNativeModule("MoEReactBridge") as MoEReactBridge

    private fun drain() = drain(instance)

    /**
     * Returns the registration_id saved after the token is handled, so the caller sees whether
     * this token replaced the earlier one.
     */
    private fun passToken(token: String): String? {
        bridge.passPushToken("""{"accountMeta":{"appId":""},"data":{"token":"$token","service":"fcm"}}""")
        drain()
        // The cast to PreferenceStore gives the raw string saved under registration_id.
        return (IntegrationStore.getRepository(app, instance).localRepository.i as PreferenceStore).getString("registration_id")
    }

    private fun optOut(state: Boolean) {
        bridge.optOutDataTracking("""{"accountMeta":{"appId":""},"data":{"type":"data_tracking","state":$state}}""")
        drain()
    }

    @Test
    fun aPushAndATokenFromJsAreHandledAndAnOptedOutUserRegistersNoToken() {
        reacthost.ReactHostHolder.reactHost = null
        bridge.passPushPayload(
            """{"data":{"service":"fcm","payload":{"push_from":"moengage","moe_app_id":"","gcm_notificationType":"normal notification",
            "gcm_campaign_id":"js1","gcm_title":"From JS","gcm_alert":"Hello"}}}""",
        )
        drain()
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(listOf("From JS"), posted.map { it.extras.getString("android.title") })

        assertEquals("js-token", passToken("js-token"))
        optOut(true)
        // While opted out the new token is not saved, so js-token is still read back; after opting
        // in again, js-token-3 replaces it.
        assertEquals("js-token", passToken("js-token-2"))
        optOut(false)
        assertEquals("js-token-3", passToken("js-token-3"))
    }

    @Test
    fun anInstallJsReportsIsTrackedAndAnUpdateToTheSameVersionIsNot() {
        reacthost.ReactHostHolder.reactHost = null
        // Install and then update for the same build: only INSTALL may appear among the tracked
        // names.
        bridge.setAppStatus("""{"accountMeta":{"appId":""},"data":{"appStatus":"install"}}""")
        bridge.setAppStatus("""{"accountMeta":{"appId":""},"data":{"appStatus":"update"}}""")
        drain()
        // Names come from the name field of each stored data point's details JSON, at most 100 of
        // them.
        val tracked = IntegrationStore.getRepository(app, instance).localRepository.dataPoints(100).map { JSONObject(it.details).getString("name") }
        assertTrue(tracked.contains("INSTALL"))
        assertTrue(!tracked.contains("UPDATE"))
    }

    @Test
    fun jsAsksForTheNotificationPermissionCountsTheRequestsAndPassesTheAnswer() {
        reacthost.ReactHostHolder.reactHost = null
        // The request count is kept in the push module's own preference store, separate from the
        // integration repository read further down.
        val counts = (push2.PushInstanceCache.getPushManager(app, instance).repository.v_2 as storage.PreferenceStore).preferences
        val before = counts.getInt("notification_permission_request_count", 0)

        bridge.requestPushPermission()
        // The started activity is read from the application's queue and must be PermissionActivity
        // with flow "self".
        val started = shadowOf(app).nextStartedActivity
        assertEquals(com.moengage.pushbase.internal.activity.PermissionActivity::class.java.name, started.component!!.className)
        assertEquals("self", started.getStringExtra("flow"))
        bridge.updatePushPermissionRequestCount("""{"accountMeta":{"appId":""},"data":{"count":2}}""")
        // The expected rise of 3 matches the count of 2 sent plus one for the request made above.
        assertEquals(before + 3, counts.getInt("notification_permission_request_count", 0))

        bridge.pushPermissionResponse("""{"accountMeta":{"appId":""},"data":{"isGranted":true,"type":"push"}}""")
        val saved = (IntegrationStore.getRepository(app, instance).localRepository.i as PreferenceStore).preferences
        // The answer is saved on the SDK's shared background pool.
        repeat(100) { if (saved.getString("notification_permission_state_source", null) != "dialog") Thread.sleep(50) }
        assertTrue(saved.getBoolean("notification_permission_state", false))
        assertEquals("dialog", saved.getString("notification_permission_state_source", null))
    }

    private fun track(name: String) = bridge.trackEvent("""{"accountMeta":{"appId":""},"data":{"eventName":"$name","eventAttributes":{}}}""")

    private fun tracked() = IntegrationStore.getRepository(app, instance).localRepository.dataPoints(100).map { JSONObject(it.details).getString("name") }

    @Test
    fun anOptedOutUserTracksNoEvent() {
        reacthost.ReactHostHolder.reactHost = null
        // The state JS sends as text, a harmless mistake: it is read as the boolean.
        bridge.optOutDataTracking("""{"accountMeta":{"appId":""},"data":{"type":"data_tracking","state":"true"}}""")
        drain()
        // Tracked while opted out, so it must not reach the data points even after opting back in.
        track("WhileOptedOut")
        optOut(false)
        track("AfterOptIn")
        assertTrue(tracked().contains("AfterOptIn"))
        assertTrue(!tracked().contains("WhileOptedOut"))
    }

    @Test
    fun jsTurnsTheSdkOffAndOn() {
        reacthost.ReactHostHolder.reactHost = null
        fun sdkEnabled(enabled: Boolean) {
            // Draining after each switch puts the status in place before the next event is
            // tracked.
            bridge.storeFeatureStatus("""{"accountMeta":{"appId":""},"data":{"isSdkEnabled":$enabled}}""")
            drain()
        }
        sdkEnabled(false)
        track("WhileOff")
        sdkEnabled(true)
        track("AfterOn")
        assertTrue(tracked().contains("AfterOn"))
        assertTrue(!tracked().contains("WhileOff"))
    }
}
