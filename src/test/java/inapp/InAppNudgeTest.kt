/*
 * Runs one HTML nudge through the SDK under Robolectric, against a mock server that stands in for
 * the data center. The server answers the meta sync with a single bottom-positioned campaign and
 * the campaign request with that campaign's HTML. The test must first point the instance at the
 * server and enable WebView support. It then syncs, builds an activity, asks for a position and
 * drains before checking the views.
 */
package inapp

import com.belnerex.SdkWorkSettles
import com.belnerex.drain
import com.belnerex.pointDataCenterAt
import android.app.Activity
import android.content.pm.PackageManager
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.webkit.WebView
import core.SdkInstanceManager
import inapp2.InAppModuleFactory
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import positions.InAppPosition

/**
 * A nudge from the program's start: the synced NON_INTRUSIVE HTML campaign is shown, when the app
 * asks for its position, by the view builder's nudge task as an HTML nudge placed on the activity.
 */
@RunWith(RobolectricTestRunner::class)
class InAppNudgeTest {
    @get:Rule
    val sdkWorkSettles = SdkWorkSettles()

    /**
     * These are getters, so the application and the default instance are looked up on each use;
     * the !! fails the test if no default instance exists.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val instance get() = SdkInstanceManager.defaultInstance!!

    companion object {
        @JvmField
        @ClassRule
        val server = MockWebServer().apply {
            // Answering by path rather than from a queue lets the SDK make any number of requests
            // in any order.
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val path = request.path!!
                    if (path.startsWith("/v1/inapp/campaigns/meta/")) {
                        // The meta places the campaign at "bottom", which is what the test relies
                        // on for TOP to find nothing and BOTTOM to find it.
                        val meta = JSONObject().put("campaign_id", "nudge").put("template_type", "NON_INTRUSIVE")
                            .put("inapp_type", "HTML").put("position", "bottom")
                            .put("orientations", JSONArray().put("portrait").put("landscape"))
                            .put("delivery", JSONObject().put("max_times", 5).put("min_delay", 0).put("ignore_global_delay", true))
                            .put("display", JSONObject())
                        return MockResponse().setBody(JSONObject().put("sync_interval", 900).put("global_delay", 0).put("campaigns", JSONArray().put(meta)).toString())
                    }
                    if (path.endsWith("/nudge")) {
                        return MockResponse().setBody(
                            JSONObject().put("campaign_id", "nudge").put("campaign_name", "Nudge")
                                .put("template_type", "NON_INTRUSIVE").put("inapp_type", "HTML").put("position", "bottom")
                                .put("style", JSONObject().put("width", 100).put("height", 20))
                                .put("html", "<html><body>Free shipping</body></html>").toString(),
                        )
                    }
                    return MockResponse().setResponseCode(404)
                }
            }
        }
    }

    @Before
    fun pointTheDataCenterHere() {
        pointDataCenterAt(server, app, instance)
        // The nudge is rendered in a WebView, which the assertions look for, so the shadow package
        // manager reports the WebView feature as present.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true)
    }

    private val controller get() = InAppModuleFactory.getController(instance)

    private fun settle() = drain(instance)

    @Test
    fun theSyncedNudgeIsShownAtItsPositionOnTheActivity() {
        settle()
        // Starts the campaign sync as SDK initialisation would. The settle before it clears
        // pending work, and the one after lets the sync finish before any show request.
        InAppModuleFactory.getSyncHandler(app, instance).onSdkInitialised()
        settle()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // No nudge is synced for the top: nothing is shown there.
        controller.showNudgeAtPosition(app, InAppPosition.TOP)
        settle()
        assertNull(activity.findViewById<RelativeLayout>(20001))

        controller.showNudgeAtPosition(app, InAppPosition.BOTTOM)
        settle()

        val container = activity.findViewById<RelativeLayout>(20001)!!
        val params = container.layoutParams as FrameLayout.LayoutParams
        // The cast assumes the container's parent is a FrameLayout, and a bottom position must pin
        // it to the bottom start corner.
        assertEquals(Gravity.BOTTOM or Gravity.START, params.gravity)
        val webView = (0 until container.childCount).map { container.getChildAt(it) }.filterIsInstance<WebView>().single()
        // The shadow records only the last loadDataWithBaseURL call, so the HTML must reach the
        // WebView that way for this check to see "Free shipping".
        assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data.contains("Free shipping"))
    }
}
