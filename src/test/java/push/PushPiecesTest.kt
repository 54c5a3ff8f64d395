package push

import android.app.NotificationManager
import android.os.Bundle
import app.push.tasks.SdkInstanceRegistry
import core.SdkInstanceManager
import helpers.NotificationProcessor
import integration.IntegrationStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceStore
import records.PushJobBuilder

/**
 * The parts of the push paths that are in the build: showing a push as a notification from its
 * keys, and saving a new token for the instance the start registered. MainMessagingService,
 * which joins them, is still pending (see the README).
 */
@RunWith(RobolectricTestRunner::class)
class PushPiecesTest {
    private val context get() = RuntimeEnvironment.getApplication()

    /** The instance the program's start registered. */
    private fun instance() = SdkInstanceManager.defaultInstance!!

    private fun push(vararg pairs: Pair<String, String>) = Bundle().apply { pairs.forEach { putString(it.first, it.second) } }

    private fun process(payload: Bundle) {
        val job = PushJobBuilder().apply { this.payload = payload; sdkInstance = instance() }.build()
        NotificationProcessor.processPush(context, job.sdkInstance, job)
    }

    private val posted get() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun aPushIsShownFromItsKeys() {
        val features = """{"android":{"showMultipleNotification":true}}"""
        process(push("gcm_notificationType" to "normal notification", "gcm_campaign_id" to "c1", "gcm_title" to "Sale", "gcm_alert" to "Half off", "moeFeatures" to features))
        process(push("gcm_notificationType" to "normal notification", "gcm_campaign_id" to "c2", "gcm_title" to "News", "gcm_alert" to "Read it", "gcm_subtext" to "today", "moe_channel_id" to "news", "moeFeatures" to features))
        val shown = posted.associateBy { it.extras.getString("android.title") }
        assertEquals(setOf("Sale", "News"), shown.keys)
        assertEquals("Half off", shown.getValue("Sale").extras.getString("android.text"))
        assertEquals("moe_default_channel", shown.getValue("Sale").channelId)
        assertEquals("Read it", shown.getValue("News").extras.getString("android.text"))
        assertEquals("news", shown.getValue("News").channelId)
    }

    @Test
    fun aPushWithoutTitleOrMessageIsNotShown() {
        process(push("gcm_notificationType" to "normal notification", "gcm_campaign_id" to "c3", "gcm_alert" to "no title"))
        process(push("gcm_notificationType" to "normal notification", "gcm_campaign_id" to "c4", "gcm_title" to "no message"))
        assertTrue(posted.isEmpty())
    }

    @Test
    fun aNewTokenIsSavedForTheInstance() {
        val sdkInstance = instance()
        val controller = SdkInstanceRegistry.forInstance(sdkInstance)
        val store = IntegrationStore.getRepository(context, sdkInstance).localRepository.i as PreferenceStore
        controller.registerToken(context, "token-1", "App")
        assertEquals("token-1", store.getString("registration_id"))
        controller.registerToken(context, "token-2", "MoE")
        assertEquals("token-2", store.getString("registration_id"))
        assertEquals("MoE", store.getString("push_token_registered_by"))
    }
}
