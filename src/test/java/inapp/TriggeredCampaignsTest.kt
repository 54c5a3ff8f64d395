package inapp

import com.belnerex.SdkWorkSettles
import com.belnerex.drain
import com.belnerex.pointDataCenterAt
import android.app.Activity
import android.content.pm.PackageManager
import android.view.ViewGroup
import android.webkit.WebView
import com.moengage.react.MoEReactBridge
import core.SdkInstanceManager
import inapp2.InAppModuleFactory
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A synced campaign with an event trigger is shown when the app tracks its event with attributes
 * that pass the trigger's filter, and not for an event that does not; one with a secondary event
 * only when that event follows its primary one, or, for an event it waits not to see, when it does not.
 */
@RunWith(RobolectricTestRunner::class)
class TriggeredCampaignsTest {
    @get:Rule
    val sdkWorkSettles = SdkWorkSettles()

    private val app get() = RuntimeEnvironment.getApplication()
    private val instance get() = SdkInstanceManager.defaultInstance!!

    companion object {
        val campaignRequests = CopyOnWriteArrayList<String>()
        fun meta(id: String, trigger: String): JSONObject = JSONObject().put("campaign_id", id).put("template_type", "POP_UP").put("inapp_type", "HTML")
            .put("orientations", JSONArray().put("portrait").put("landscape"))
            .put("delivery", JSONObject().put("max_times", 5).put("min_delay", 0).put("ignore_global_delay", true))
            .put("trigger", JSONObject(trigger))

        /**
         * "deal" on a purchase over 100; "bundle" on a checkout that follows adding to the cart within a
         * minute; "reminder" when viewing an item is not followed by adding it to the wish list within a second.
         */
        val metas: JSONArray = JSONArray()
            .put(meta("deal", """{"primary_condition":{"included_filters":{"filter_operator":"or","filters":[{"action_name":"Purchase","executed":true,
                "attributes":{"filter_operator":"and","filters":[{"name":"amount","data_type":"numeric","operator":"GREATER_THAN","value":100}]}}]}}}"""))
            .put(meta("bundle", """{"primary_condition":{"included_filters":{"filter_operator":"or","filters":[{"action_name":"AddToCart","executed":true}]}},
                "secondary_condition":{"included_filters":{"action_name":"Checkout","executed":true}},"trigger_wait_time":{"wait_period":60,"unit":"seconds"}}"""))
            .put(meta("reminder", """{"primary_condition":{"included_filters":{"filter_operator":"or","filters":[{"action_name":"ViewItem","executed":true}]}},
                "secondary_condition":{"included_filters":{"action_name":"AddToWishlist","executed":false}},"trigger_wait_time":{"wait_period":1,"unit":"seconds"}}"""))
        @JvmField
        @ClassRule
        val server = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val path = request.path!!
                    if (path.startsWith("/v1/inapp/campaigns/meta/")) {
                        return MockResponse().setBody(JSONObject().put("sync_interval", 900).put("global_delay", 0).put("campaigns", metas).toString())
                    }
                    val id = path.substringAfterLast('/')
                    if (path.startsWith("/v1/inapp/campaigns/") && id in setOf("deal", "bundle", "reminder")) {
                        campaignRequests.add(request.body.readUtf8())
                        return MockResponse().setBody(JSONObject().put("campaign_id", id).put("campaign_name", id).put("template_type", "POP_UP")
                            .put("inapp_type", "HTML").put("html", "<html><body>$id</body></html>").toString())
                    }
                    return MockResponse().setResponseCode(404)
                }
            }
        }
    }

    /** Waits for the instance's task thread (its executor runs there too) and the main thread. */
    private fun settle() = drain(instance)

    private fun track(name: String, amount: Int = 0) {
        val bridge = (app as com.belnerex.MainApplication).reactHost.getNativeModule("MoEReactBridge") as MoEReactBridge
        bridge.trackEvent("""{"accountMeta":{"appId":""},"data":{"eventName":"$name","eventAttributes":{"generalAttributes":{"amount":$amount}}}}""")
        settle()
    }

    @Test
    fun aTrackedEventCompletingTheTriggerPathShowsTheCampaignAndOneThatDoesNotComplete() {
        pointDataCenterAt(server, app, instance)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true)
        settle()
        InAppModuleFactory.getSyncHandler(app, instance).onSdkInitialised()
        settle()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        fun webViews() = activity.findViewById<ViewGroup>(20001)?.let { c -> (0 until c.childCount).map { c.getChildAt(it) }.filterIsInstance<WebView>() } ?: emptyList()

        track("Purchase", 50)
        // The secondary event alone, before the primary one, completes nothing.
        track("Checkout")
        assertEquals(0, campaignRequests.size)
        assertTrue(webViews().isEmpty())

        track("Purchase", 150)
        assertEquals(1, campaignRequests.size)
        // The payload is asked for with the event that triggered it.
        assertTrue(campaignRequests.single().contains("Purchase"))
        assertTrue(shadowOf(webViews().single()).lastLoadDataWithBaseURL.data.contains("deal"))

        track("AddToCart")
        assertEquals(1, campaignRequests.size)
        track("Checkout")
        assertEquals(2, campaignRequests.size)
        assertTrue(campaignRequests.last().contains("Checkout"))

        track("ViewItem")
        track("AddToWishlist")
        Thread.sleep(1500)
        settle()
        assertEquals(2, campaignRequests.size)
        track("ViewItem")
        Thread.sleep(1500)
        settle()
        assertEquals(3, campaignRequests.size)
        assertTrue(campaignRequests.last().contains("ViewItem"))

        // Matched again after it started over, the path waits its whole wait again.
        track("ViewItem")
        track("AddToWishlist")
        Thread.sleep(700)
        track("ViewItem")
        Thread.sleep(400)
        settle()
        assertEquals(3, campaignRequests.size)
        Thread.sleep(1000)
        settle()
        assertEquals(4, campaignRequests.size)
    }
}
