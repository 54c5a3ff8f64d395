/*
 * Drives one HTML pop-up campaign from sync to dismissal against a local mock server, then fires
 * each action type through the page's JavaScript interface and checks what it did. The companion
 * server answers the meta sync with the single campaign "coupon" and its payload request with a
 * short HTML body, and returns 404 for any other path. The test points the instance at that
 * server, syncs, shows the campaign on a fresh activity, then finds the web view and its
 * "moengageInternal" interface. After each action it checks started intents, emitted React events,
 * the local store, the clipboard or the view tree. It calls settle() wherever the effect runs on
 * the task thread or the main looper.
 */
package inapp

import com.belnerex.SdkWorkSettles
import com.belnerex.pointDataCenterAt
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.ViewGroup
import android.webkit.WebView
import com.moengage.pushbase.internal.activity.PermissionActivity
import core.SdkInstanceManager
import html.HtmlJavaScriptInterface
import inapp2.InAppModuleFactory
import integration.IntegrationStore
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * The actions of a shown HTML campaign, as its page asks for them through "moengageInternal":
 * each runs through the in-app action dispatcher.
 */
@RunWith(RobolectricTestRunner::class)
class InAppActionsTest {
    @get:Rule
    val sdkWorkSettles = SdkWorkSettles()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Throws if no default instance exists, so the SDK must already be initialised before a test
     * body reads this.
     */
    private val instance get() = SdkInstanceManager.defaultInstance!!

    companion object {
        @JvmField
        @ClassRule
        val server = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val path = request.path!!
                    // The meta answer sets max_times 5, min_delay 0 and ignore_global_delay true,
                    // so delivery limits do not stop the one show this test needs.
                    if (path.startsWith("/v1/inapp/campaigns/meta/")) {
                        val meta = JSONObject().put("campaign_id", "coupon").put("template_type", "POP_UP").put("inapp_type", "HTML")
                            .put("orientations", JSONArray().put("portrait").put("landscape"))
                            .put("delivery", JSONObject().put("max_times", 5).put("min_delay", 0).put("ignore_global_delay", true))
                        return MockResponse().setBody(JSONObject().put("sync_interval", 900).put("global_delay", 0).put("campaigns", JSONArray().put(meta)).toString())
                    }
                    // The campaign's last path segment must equal "coupon"; a request for any
                    // other id falls through to the 404 below.
                    if (path.startsWith("/v1/inapp/campaigns/") && path.substringAfterLast('/') == "coupon") {
                        return MockResponse().setBody(
                            JSONObject().put("campaign_id", "coupon").put("campaign_name", "Coupon").put("template_type", "POP_UP")
                                .put("inapp_type", "HTML").put("html", "<html><body>WELCOME10</body></html>").toString()
                        )
                    }
                    return MockResponse().setResponseCode(404)
                }
            }
        }
    }

    private val controller get() = InAppModuleFactory.getController(instance)

    /**
     * Blocks until an empty task submitted now has run, for at most 10 seconds (Future.get throws
     * on timeout), then runs whatever the main looper has pending, so both threads' queued work is
     * done.
     */
    private fun settle() {
        controller.sdkInstance.taskHandler.submit {}.get(10, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Looks at no more than 100 data points and 100 batches, and matches the name in either place,
     * so the event counts whether it is still a pending data point or already copied into a
     * batch's "events" array.
     */
    private fun tracked(name: String): Boolean {
        val local = IntegrationStore.getRepository(app, instance).localRepository
        return local.dataPoints(100).any { JSONObject(it.details).getString("name") == name } ||
            local.batches(100).any { batch -> batch.data.getJSONArray("events").let { e -> (0 until e.length()).any { e.getJSONObject(it).getString("name") == name } } }
    }

    @Test
    fun theShownCampaignsPageRunsItsActionsThroughTheDispatcher() {
        // Must come before the sync so the meta request goes to the mock server.
        pointDataCenterAt(server, app, instance)
        // Declares the WebView system feature on the shadowed package manager so the device
        // reports it as present.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true)
        settle()
        // The meta sync is started by hand here; the settle after it lets the sync's queued work
        // finish before the show.
        InAppModuleFactory.getSyncHandler(app, instance).onSdkInitialised()
        settle()
        // JS hears the campaign dismissed, through the React Native plugin's module.
        reacthost.ReactHostHolder.reactHost = null
        // Reading the host after clearing the holder and then asking for the bridge module means
        // the module exists before any campaign event is emitted.
        val host = (app as com.belnerex.MainApplication).reactHost
        host.getNativeModule("MoEReactBridge")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        SdkCoreHelper(0).showInApp(app, instance.instanceMeta.instanceId)
        // Settled twice so that work queued while the first round ran also finishes before the
        // views are looked up.
        settle()
        settle()
        val container = activity.findViewById<ViewGroup>(20001)!!
        // single() fails the test unless the container holds exactly one WebView.
        val webView = (0 until container.childCount).map { container.getChildAt(it) }.filterIsInstance<WebView>().single()
        val page = shadowOf(webView).getJavascriptInterface("moengageInternal") as HtmlJavaScriptInterface

        page.performAction("""{"type":"navigate","navigation_type":"deep_linking","value":"belnerex://offers","kv_pairs":{"code":"A1"}}""")
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("belnerex://offers?code=A1", opened.dataString)
        // Parses the JSON string under "payload" from the latest emitted event with that key;
        // last() throws if no such event was emitted.
        fun heard(name: String) = JSONObject((host.currentReactContext.emittedEvents.last { it.key == name }.value as com.facebook.react.bridge.WritableMap).toHashMap()["payload"] as String)
        assertEquals("belnerex://offers", heard("MoEInAppCampaignClicked").getJSONObject("data").getJSONObject("navigation").getString("value"))

        page.performAction("""{"type":"custom_action","kv_pairs":{"reward":"gold"}}""")
        settle()
        assertEquals("gold", heard("MoEInAppCampaignCustomAction").getJSONObject("data").getJSONObject("customAction").getJSONObject("kvPair").getString("reward"))

        // Screen navigation: the value names the activity class to start, and each kv pair arrives
        // as a string extra, here tab=offers.
        page.performAction("""{"type":"navigate","navigation_type":"screen","value":"com.belnerex.MainActivity","kv_pairs":{"tab":"offers"}}""")
        val screen = shadowOf(activity).nextStartedActivity
        assertEquals("com.belnerex.MainActivity", screen.component!!.className)
        assertEquals("offers", screen.getStringExtra("tab"))

        // The event is checked through tracked(), which also finds a batched copy; the user
        // attribute is checked as a stored data point named EVENT_ACTION_USER_ATTRIBUTE whose
        // attributes hold coupon=A1.
        page.performAction("""{"type":"track_data","track_type":"event","name":"CouponSeen","attributes":{"code":"A1"}}""")
        page.performAction("""{"type":"track_data","track_type":"user_attribute","name":"coupon","value":"A1"}""")
        settle()
        assertTrue(tracked("CouponSeen"))
        val local = IntegrationStore.getRepository(app, instance).localRepository
        assertTrue(local.dataPoints(100).map { JSONObject(it.details) }.any { it.getString("name") == "EVENT_ACTION_USER_ATTRIBUTE" && it.getJSONObject("attributes").optString("coupon") == "A1" })

        // copy_text puts the value on the primary clip and shows the message as a toast.
        page.performAction("""{"type":"copy_text","value":"WELCOME10","message":"Copied"}""")
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("WELCOME10", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Copied", ShadowToast.getTextOfLatestToast())

        // An action of a type the dispatcher does not know is ignored: nothing starts, the campaign stays.
        page.performAction("""{"type":"teleport","value":"belnerex://moon"}""")
        settle()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNotNull(container.parent)

        // The push module's handler asks for the notification permission and opens the notification settings.
        page.performAction("""{"type":"request_notification_permission"}""")
        assertEquals(PermissionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        page.performAction("""{"type":"navigate_settings_notifications"}""")
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        // Dismiss detaches the container from its parent so the activity no longer finds it, and
        // the dismissed event names the campaign id "coupon".
        page.performAction("""{"type":"dismiss"}""")
        settle()
        assertNull(container.parent)
        assertNull(activity.findViewById<ViewGroup>(20001))
        assertEquals("coupon", heard("MoEInAppCampaignDismissed").getJSONObject("data").getString("campaignId"))
    }
}
