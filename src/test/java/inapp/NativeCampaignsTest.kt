/*
 * Runs native pop-ups and nudges through the SDK under Robolectric, against a mock server. The
 * server answers the meta sync with whatever campaign the test last put in meta, and each campaign
 * request from a fixed payload map. Each test syncs one campaign, builds an activity and asks for
 * the pop-up or a nudge position. It then drains the SDK's work before reading views, stored
 * events, logs and delivery stats. Media campaigns get one widget that points back at this server.
 */
package inapp

import com.belnerex.SdkWorkSettles
import com.belnerex.drain
import com.belnerex.pointDataCenterAt
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import core.SdkInstanceManager
import inapp2.InAppModuleFactory
import integration.IntegrationStore
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import android.net.Uri
import positions.InAppPosition
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit

/**
 * Native campaigns from the program's start: a pop-up built from its widgets (a star rating, a
 * custom icon rating and buttons whose rating change actions track the rating), and native nudges:
 * one whose image a tap gives its controls, taking it to full screen, one whose video they mute.
 */
@RunWith(RobolectricTestRunner::class)
class NativeCampaignsTest {
    @get:Rule
    val sdkWorkSettles = SdkWorkSettles()

    private val app get() = RuntimeEnvironment.getApplication()
    private val instance get() = SdkInstanceManager.defaultInstance!!

    companion object {
        /** The campaign the meta call answers with. */
        @Volatile
        var meta: JSONObject? = null
        /**
         * The map is keyed by campaign id, which the dispatcher matches against a request's last
         * path segment. Entries are changed in place when media widgets are added, so the same
         * objects serve every test.
         */
        val payloads = mapOf(
            "rate" to JSONObject().put("campaign_id", "rate").put("campaign_name", "Rate us").put("template_type", "POP_UP")
                .put("inapp_type", "NATIVE").put(
                    "widgets", JSONArray()
                        .put(JSONObject().put("id", 1).put("type", "rating").put("style", JSONObject().put("width", 80).put("num_stars", 5)))
                        .put(JSONObject().put("id", 2).put("type", "button").put("content", "Submit").put("actions", JSONArray().put(
                            JSONObject(
                                """{"type":"rating_change","widget_id":1,"rating_type":"star","actions":[
                                {"type":"track_data","track_type":"event","name":"Rated"},{"type":"dismiss"}]}""",
                            ),
                        )))
                        .put(JSONObject().put("id", 3).put("type", "custom_rating").put("icons", JSONObject().put("1", 101).put("5", 105))
                            .put("actions", JSONArray().put(JSONObject("""{"type":"rating_change","widget_id":3,"rating_type":"star","actions":[
                                {"type":"track_data","track_type":"event","name":"Mood"}]}"""))))
                        // A mistake: the rating this button reads is a text.
                        .put(JSONObject().put("id", 4).put("type", "text").put("content", "How was it?"))
                        .put(JSONObject().put("id", 5).put("type", "button").put("content", "Skip").put("actions", JSONArray().put(
                            JSONObject("""{"type":"rating_change","widget_id":4,"rating_type":"star","actions":[{"type":"track_data","track_type":"event","name":"Skipped"}]}"""),
                        ))),
                ),
            "promo" to JSONObject().put("campaign_id", "promo").put("campaign_name", "Promo").put("template_type", "NON_INTRUSIVE")
                .put("inapp_type", "NATIVE").put("position", "top"),
            "clip" to JSONObject().put("campaign_id", "clip").put("campaign_name", "Clip").put("template_type", "NON_INTRUSIVE")
                .put("inapp_type", "NATIVE").put("position", "bottom_left"),
            // A mistake: its video cannot be played.
            "broken" to JSONObject().put("campaign_id", "broken").put("campaign_name", "Broken").put("template_type", "NON_INTRUSIVE")
                .put("inapp_type", "NATIVE").put("position", "bottom_right"),
        )
        @JvmField
        @ClassRule
        val server: MockWebServer = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val path = request.path!!
                    if (path.startsWith("/v1/inapp/campaigns/meta/")) {
                        return MockResponse().setBody(JSONObject().put("sync_interval", 900).put("global_delay", 0).put("campaigns", JSONArray().put(meta!!)).toString())
                    }
                    // This check comes first because /promo does not start with the campaign
                    // prefix and would otherwise get 404; /clip and /broken have no such branch
                    // and do get 404.
                    if (path == "/promo") return MockResponse().setBody(Buffer().write(gif))
                    val payload = payloads[path.substringAfterLast('/')]
                    if (path.startsWith("/v1/inapp/campaigns/") && payload != null) {
                        val id = payload.getString("campaign_id")
                        // Only the three media campaigns get a widget added; "rate" keeps the
                        // widgets from the map. For example, a request ending in /promo gets one
                        // image widget whose content is this server's URL for /promo, resolved
                        // from the request URL so it carries the live host and port.
                        val media = mapOf("promo" to "image", "clip" to "video", "broken" to "video")[id]
                        if (media != null) {
                            payload.put("widgets", JSONArray().put(JSONObject().put("id", 1).put("type", media).put("content", request.requestUrl!!.resolve("/$id")!!.toString())))
                        }
                        return MockResponse().setBody(payload.toString())
                    }
                    return MockResponse().setResponseCode(404)
                }
            }
        }

        /** The nudge's image, as the server sends it. */
        @Volatile
        var gif = ByteArray(0)
    }

    private val controller get() = InAppModuleFactory.getController(instance)

    private fun settle() = drain(instance)

    @Before
    fun pointTheDataCenterHere() {
        pointDataCenterAt(server, app, instance)
        // Rebuilt before each test as a 4×3 ARGB bitmap compressed as PNG, so the image test can
        // check a decoded width of 4.
        gif = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    private fun sync(campaign: JSONObject) {
        // put returns the same object, so the caller's campaign itself gains both orientations and
        // the delivery settings before it becomes meta.
        meta = campaign.put("orientations", JSONArray().put("portrait").put("landscape"))
            .put("delivery", JSONObject().put("max_times", 5).put("min_delay", 0).put("ignore_global_delay", true))
        settle()
        // The settle before lets queued work finish first, and the one after lets the meta sync
        // finish before the caller shows anything.
        InAppModuleFactory.getSyncHandler(app, instance).onSdkInitialised()
        settle()
    }

    /** The events tracked with [name], as stored. */
    private fun tracked(name: String): List<JSONObject> {
        val local = IntegrationStore.getRepository(app, instance).localRepository
        // Reads at most 100 stored data points, parses each one's details and keeps those whose
        // name matches; getString throws if a point has no name.
        return local.dataPoints(100).map { JSONObject(it.details) }.filter { it.getString("name") == name }
    }

    /** Syncs the rating pop-up and shows it, as the app asks, on a new activity. */
    private fun showRateCampaign(): Activity {
        sync(JSONObject().put("campaign_id", "rate").put("template_type", "POP_UP").put("inapp_type", "NATIVE"))
        // The activity is built and resumed after the sync and before the show request, and the
        // assertions then look for the pop-up on it.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        SdkCoreHelper(0).showInApp(app, instance.instanceMeta.instanceId)
        settle()
        return activity
    }

    @Test
    fun aNativeCampaignsRatingsAreTrackedByItsRatingChangeActions() {
        val activity = showRateCampaign()

        // The container is held before the click so that, once the dismiss action runs, the test
        // can check it was detached from its parent.
        val container = activity.findViewById<ViewGroup>(20001)!!
        activity.findViewById<RatingBar>(30001)!!.rating = 4f
        // The Submit button's rating_change action reads widget 1's star rating, tracks "Rated"
        // with it and then dismisses. The 4f set above is expected back as 4.0 in the event's
        // attributes.
        activity.findViewById<Button>(30002)!!.performClick()
        settle()
        assertEquals(4.0, tracked("Rated").single().getJSONObject("attributes").getDouble("rating"), 0.0)
        assertNull(container.parent)
    }

    @Test
    fun aCustomRatingTracksItsIconAndARatingOfAnotherWidgetIsNot() {
        val activity = showRateCampaign()

        // The custom rating carries its own rating_change action, so setting it tracks "Mood" with
        // no click. A rating of 5 is expected to pick the icon listed under "5", which is 105.
        activity.findViewById<RatingBar>(30003)!!.rating = 5f
        settle()
        val mood = tracked("Mood").single().getJSONObject("attributes")
        assertEquals(105, mood.getInt("rating_icon"))
        assertEquals(5.0, mood.getDouble("rating"), 0.0)

        // Skip's action points at a text widget, so the test expects no "Skipped" event, an error
        // log, and the pop-up still present.
        activity.findViewById<Button>(30005)!!.performClick()
        settle()
        assertTrue(tracked("Skipped").isEmpty())
        assertTrue(ShadowLog.getLogs().any { it.type == Log.ERROR && it.msg.contains("Given view is not a rating widget, rate") })
        assertNotNull(activity.findViewById<ViewGroup>(20001))
    }

    @Test
    fun aNativeNudgesImageGoesFullScreenFromItsControls() {
        sync(JSONObject().put("campaign_id", "promo").put("template_type", "NON_INTRUSIVE").put("inapp_type", "NATIVE").put("position", "top"))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        controller.showNudgeAtPosition(app, InAppPosition.TOP)
        settle()

        val container = activity.findViewById<ViewGroup>(20001)!!
        assertEquals(Gravity.TOP, (container.layoutParams as FrameLayout.LayoutParams).gravity)
        // The media view's first child is the image and its second is the controls frame; a width
        // of 4 shows that the PNG served for /promo was decoded into it.
        val image = activity.findViewById<ViewGroup>(30001)!!.getChildAt(0) as ImageView
        assertEquals(4, (image.drawable as BitmapDrawable).bitmap.width)
        val controls = activity.findViewById<ViewGroup>(30001)!!.getChildAt(1) as FrameLayout
        assertEquals(View.GONE, controls.visibility)

        // A tap on the image shows the controls, and their first button is expected to take the
        // nudge to full screen.
        image.performClick()
        assertEquals(View.VISIBLE, controls.visibility)
        (controls.getChildAt(0) as Button).performClick()
        // The gif is reloaded once the view has its full-screen size, not as the change starts.
        assertFalse(ShadowLog.getLogs().any { it.msg.contains("reloading gif") })
        settle()
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, container.layoutParams.height)
        assertTrue(ShadowLog.getLogs().any { it.msg.contains("ImageNudgeBuilder onDisplaySizeChangeEnd(): reloading gif") })
        // The controls hide again on their own.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        assertFalse(controls.visibility == View.VISIBLE)
    }

    @Test
    fun aNativeVideoNudgeMutesFromItsControlsAndOneThatCannotPlayIsTakenOff() {
        // Registers a 10,000 ms clip with no preparation delay for the /clip URL; no media info is
        // given for /broken.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(server.url("/clip").toString())), ShadowMediaPlayer.MediaInfo(10_000, 0))
        val players = ArrayList<ShadowMediaPlayer>()
        // Collects the shadow of each MediaPlayer created, so the test can reach the player the
        // video nudge made.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players.add(shadow) }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Lists only the content view's direct children with that id, so both nudges would be
        // counted if both were added.
        fun nudges() = activity.findViewById<ViewGroup>(android.R.id.content)!!.let { c -> (0 until c.childCount).map { c.getChildAt(it) }.filter { it.id == 20001 } }

        sync(JSONObject().put("campaign_id", "clip").put("template_type", "NON_INTRUSIVE").put("inapp_type", "NATIVE").put("position", "bottom_left"))
        controller.showNudgeAtPosition(app, InAppPosition.BOTTOM_LEFT)
        settle()
        val clip = nudges().single()
        val media = clip.findViewById<ViewGroup>(30001)!!
        val player = players.single()
        assertEquals(ShadowMediaPlayer.State.STARTED, player.state)
        assertEquals(1f, player.leftVolume, 0f)
        val controls = media.getChildAt(1) as FrameLayout
        // The first child is the video view. Tapping it shows the controls, whose first button is
        // expected to mute the player.
        media.getChildAt(0).performClick()
        assertEquals(View.VISIBLE, controls.visibility)
        (controls.getChildAt(0) as Button).performClick()
        assertEquals(0f, player.leftVolume, 0f)

        sync(JSONObject().put("campaign_id", "broken").put("template_type", "NON_INTRUSIVE").put("inapp_type", "NATIVE").put("position", "bottom_right"))
        controller.showNudgeAtPosition(app, InAppPosition.BOTTOM_RIGHT)
        settle()
        // The broken video nudge is expected to be taken off, leaving only the clip, and its
        // failure is recorded in the delivery logger's stats under the code checked next.
        assertEquals(listOf(clip), nudges())
        assertTrue(InAppModuleFactory.getDeliveryLogger(instance).statsByCampaign["broken"]!!.any { it.first == "IMP_VDO_LOAD_FLR" })
    }
}
