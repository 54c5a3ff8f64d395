/*
 * Sends test-campaign pushes through the app's messaging service under Robolectric and checks what
 * the in-app module stores, requests and shows. A class-wide mock server answers test-campaign
 * requests: an HTML draft for the id "draft", and a 410 with a text body for any other id. It
 * answers the meta sync with no campaigns. The test first clears the request queue and the stored
 * test meta and builds the activity, then delivers each push and drains before asserting.
 */
package inapp

import com.belnerex.SdkWorkSettles
import com.belnerex.drain
import com.belnerex.pointDataCenterAt
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import com.belnerex.MainMessagingService
import com.google.firebase.messaging.RemoteMessage
import core.SdkInstanceManager
import inapp2.InAppModuleFactory
import inapp2.repository
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * A marketer's test campaign sent by push: MainMessagingService hands it to the SDK, the in-app
 * module starts the test session, fetches the draft from the data center's address (a local
 * server here) and shows it on the activity in front.
 */
@RunWith(RobolectricTestRunner::class)
class TestCampaignPushTest {
    @get:Rule
    val sdkWorkSettles = SdkWorkSettles()

    private val app get() = RuntimeEnvironment.getApplication()
    private val instance get() = SdkInstanceManager.defaultInstance!!

    companion object {
        /**
         * The queue is filled on the server's thread and read by the test with a timed poll, so
         * the test waits for each test-campaign request instead of racing it.
         */
        val testRequests = LinkedBlockingQueue<String>()
        @JvmField
        @ClassRule
        val server = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val path = request.path!!
                    if (path.startsWith("/v1/inapp/test/campaigns/")) {
                        testRequests.add(path)
                        if (path.endsWith("/draft")) {
                            return MockResponse().setBody(
                                JSONObject().put("campaign_id", "draft").put("campaign_name", "Draft")
                                    .put("template_type", "POP_UP").put("inapp_type", "HTML")
                                    .put("html", "<html><body>Draft preview</body></html>").toString(),
                            )
                        }
                        // This body is what the test later expects at the start of the toast,
                        // followed by the draft's id.
                        return MockResponse().setResponseCode(410).setBody("Campaign expired.")
                    }
                    if (path.startsWith("/v1/inapp/campaigns/meta/")) {
                        return MockResponse().setBody(JSONObject().put("sync_interval", 900).put("global_delay", 0).put("campaigns", org.json.JSONArray()).toString())
                    }
                    return MockResponse().setResponseCode(404)
                }
            }
        }
    }

    @Before
    fun pointTheDataCenterHere() {
        pointDataCenterAt(server, app, instance)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true)
        // Cleared before each test so a request left over from an earlier test cannot satisfy the
        // polls below.
        testRequests.clear()
    }

    /** Waits for the instance's task threads and the main thread. */
    private fun drain() = drain(instance, 4)

    /**
     * Builds the push from a bundle. moe_inapp carries the campaign id, test_inapp_version and
     * campaign attributes as one JSON string, and the test expects these back in the stored test
     * meta.
     */
    private fun testPush(campaignId: String) = RemoteMessage(
        Bundle().apply {
            putString("push_from", "moengage")
            putString("moe_app_id", "")
            putString(
                "moe_inapp",
                JSONObject().put("campaign_id", campaignId).put("test_inapp_version", "2")
                    .put("campaign_attributes", JSONObject().put("variation", "A")).toString(),
            )
        },
    )

    @Test
    fun aTestCampaignPushStartsTheSessionAndShowsTheFetchedDraft() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Any stored test meta is cleared first, so the values read below can only come from this
        // push.
        InAppModuleFactory.repository(app, instance).clearTestMeta()
        val service = Robolectric.buildService(MainMessagingService::class.java).create().get()

        // Called directly on the created service instead of through a real message delivery.
        service.onMessageReceived(testPush("draft"))
        drain()

        val stored = InAppModuleFactory.repository(app, instance).testCampaignMeta()
        assertNotNull(stored)
        assertEquals("draft", stored!!.campaignId)
        assertEquals("2", stored.testInAppVersion)
        assertEquals("A", stored.campaignAttributes.getString("variation"))
        // Waits up to five seconds for the draft request; the !! fails the test if none came.
        assertTrue(testRequests.poll(5, TimeUnit.SECONDS)!!.endsWith("/draft"))
        // The activity was built before the push, so the draft is expected on it in a WebView
        // under the view with id 20001.
        val container = activity.findViewById<ViewGroup>(20001)!!
        val webView = (0 until container.childCount).map { container.getChildAt(it) }.filterIsInstance<WebView>().single()
        assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data.contains("Draft preview"))

        // A draft the server refuses is not shown; the marketer is told why, with the draft's id, in a short message.
        service.onMessageReceived(testPush("gone"))
        drain()
        assertTrue(testRequests.poll(5, TimeUnit.SECONDS)!!.endsWith("/gone"))
        // The toast joins the server's 410 body, " Draft-Id: " and the pushed id.
        assertEquals("Campaign expired. Draft-Id: gone", ShadowToast.getTextOfLatestToast())
    }
}
