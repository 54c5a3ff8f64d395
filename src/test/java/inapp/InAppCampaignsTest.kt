/*
 * Tests the in-app module's meta sync, local storage and display rules against one shared mock
 * server whose answer each test sets through the companion's campaigns field. syncOnAppOpen stores
 * that answer, fires the session's foreground hook and settles the task thread three times so the
 * meta request and the sync both finish; metaRequests keeps each request body. The tests then show
 * campaigns on fresh Robolectric activities, ask for self-handled campaigns through SdkCoreHelper
 * or the React bridge, and check stored campaigns, the session cache, the delivery logger's
 * reasons per campaign, emitted React events and loaded web views. The store and registries
 * outlive a single test, so show counts are compared against values read first.
 */
package inapp

import com.belnerex.SdkWorkSettles
import com.belnerex.pointDataCenterAt
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.listener.SelfHandledListener
import app.selfhandled.CampaignWrapper
import core.SdkInstanceManager
import inapp2.InAppModuleFactory
import inapp2.sessionCache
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
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The in-app module from the program's start: the campaign meta is synced from the data center's
 * address (a local server here) and kept on the device; a campaign is shown on the resumed
 * activity, and the self-handled campaign goes to the app's listener.
 */
@RunWith(RobolectricTestRunner::class)
class InAppCampaignsTest {
    @get:Rule
    val sdkWorkSettles = SdkWorkSettles()

    private val app get() = RuntimeEnvironment.getApplication()
    private val instance get() = SdkInstanceManager.defaultInstance!!

    /** The registries live as long as the JVM, so one server answers for every test here. */
    companion object {
        /** The campaigns the meta call answers with; null refuses it (500). */
        @Volatile
        var campaigns: JSONArray? = null
        /**
         * Holds the body of each meta request in arrival order; it is cleared before each test,
         * and tests poll it to wait for a request.
         */
        val metaRequests = LinkedBlockingQueue<JSONObject>()
        /**
         * Payloads by campaign id for the campaign request; "offer" is a self-handled native
         * campaign whose payload string and dismiss_interval 30 the self-handled tests read back.
         */
        val payloads = mapOf(
            "welcome" to JSONObject().put("campaign_id", "welcome").put("campaign_name", "Welcome")
                .put("template_type", "POP_UP").put("inapp_type", "HTML").put("html", "<html><body>Welcome</body></html>"),
            "offer" to JSONObject().put("campaign_id", "offer").put("campaign_name", "Offer")
                .put("template_type", "SELF_HANDLED").put("inapp_type", "NATIVE").put("payload", "{\"title\":\"10% off\"}").put("dismiss_interval", 30),
            "top_nudge" to JSONObject().put("campaign_id", "top_nudge").put("campaign_name", "Nudge").put("template_type", "NON_INTRUSIVE")
                .put("inapp_type", "HTML").put("position", "top").put("html", "<html><body>Free shipping</body></html>"),
        )
        /**
         * Started once for the class and shared by every test, with its answers chosen through
         * campaigns.
         */
        @JvmField
        @ClassRule
        val server = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val path = request.path!!
                    if (path.startsWith("/v1/inapp/campaigns/meta/")) {
                        metaRequests.add(JSONObject(request.body.readUtf8()))
                        // A null campaigns field makes the meta call fail with 500, which the sync
                        // test uses to check that a failed sync keeps what was stored.
                        val answer = campaigns ?: return MockResponse().setResponseCode(500)
                        return MockResponse().setBody(JSONObject().put("sync_interval", 900).put("global_delay", 0).put("campaigns", answer).toString())
                    }
                    val id = path.substringAfterLast('/')
                    // "once" has no entry of its own: it gets a copy of welcome's payload with
                    // campaign_id set to "once". The copy goes through a string, so the shared
                    // welcome object is not changed. Example: /v1/inapp/campaigns/once returns the
                    // Welcome HTML under id "once", while an unknown id such as "cart_only" yields
                    // null and so a 404.
                    val payload = payloads[id] ?: payloads["welcome"]!!.takeIf { id == "once" }?.let { JSONObject(it.toString()).put("campaign_id", "once") }
                    if (path.startsWith("/v1/inapp/campaigns/") && payload != null) return MockResponse().setBody(payload.toString())
                    return MockResponse().setResponseCode(404)
                }
            }
        }

        /**
         * Builds one meta entry with the given priority and max_times, min_delay 0 and
         * ignore_global_delay true. Its display object holds screen_name or contexts only when
         * they are given. Example: meta("cart_offer", "SELF_HANDLED", "NATIVE", contexts =
         * listOf("cart")) gives display {"contexts":["cart"]}.
         */
        fun meta(id: String, template: String, type: String, screen: String? = null, priority: Int = 0, maxTimes: Int = 5, contexts: List<String>? = null): JSONObject =
            JSONObject().put("campaign_id", id).put("template_type", template).put("inapp_type", type).put("priority", priority)
                .put("orientations", JSONArray().put("portrait").put("landscape"))
                .put("delivery", JSONObject().put("max_times", maxTimes).put("min_delay", 0).put("ignore_global_delay", true))
                .put("display", JSONObject().apply {
                    if (screen != null) put("screen_name", screen)
                    if (contexts != null) put("contexts", JSONArray(contexts))
                })
    }

    @Before
    fun pointTheDataCenterHere() {
        // Runs before each test: points the instance at this server, declares WebView present and
        // drops requests left over from earlier tests.
        pointDataCenterAt(server, app, instance)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true)
        metaRequests.clear()
    }

    private val controller get() = InAppModuleFactory.getController(instance)

    /** Waits for what the instance's task thread has queued. */
    private fun settle() = controller.sdkInstance.taskHandler.submit {}.get(10, TimeUnit.SECONDS)

    /** Opens the app (the session's app-open work, as the foreground observer starts it) and waits for its meta sync. */
    private fun syncOnAppOpen(answer: JSONArray?) {
        // Settles before the answer changes, so work still queued from earlier steps finishes
        // against the earlier answer.
        settle()
        campaigns = answer
        session.SessionHandler.onForeground(app)
        // The app-open job queues the meta fetch, which queues the sync.
        repeat(3) { settle() }
    }

    /**
     * The ids of every campaign in the local store, in the order the store returns them.
     */
    private fun storedIds() = InAppModuleFactory.getRepository(app, instance).localRepository.storedCampaigns().map { it.meta.campaignId }

    @Test
    fun theMetaIsSyncedAndKeptAndAFailedSyncKeepsWhatWasStored() {
        syncOnAppOpen(JSONArray().put(meta("welcome", "POP_UP", "HTML")).put(meta("offer", "SELF_HANDLED", "NATIVE")))

        // poll waits up to 5 seconds and yields null if no request came; the body's query_params
        // must carry the instance id as app_id.
        val sent = metaRequests.poll(5, TimeUnit.SECONDS)
        assertNotNull(sent)
        assertEquals(instance.instanceMeta.instanceId, sent!!.getJSONObject("query_params").getString("app_id"))
        assertEquals(setOf("welcome", "offer"), storedIds().toSet())
        assertEquals(setOf("welcome", "offer"), InAppModuleFactory.sessionCache(instance).syncedCampaigns.map { it.meta.campaignId }.toSet())
        assertTrue(controller.campaignSyncManager.isReady())

        // A null answer makes the server reply 500. The request is still sent, and both the store
        // and the session cache still hold welcome and offer.
        syncOnAppOpen(null)
        assertNotNull(metaRequests.poll(5, TimeUnit.SECONDS))
        assertEquals(setOf("welcome", "offer"), storedIds().toSet())
        assertEquals(setOf("welcome", "offer"), InAppModuleFactory.sessionCache(instance).syncedCampaigns.map { it.meta.campaignId }.toSet())

        // A campaign the server no longer sends is not kept as active.
        syncOnAppOpen(JSONArray().put(meta("welcome", "POP_UP", "HTML")))
        // Compared as a list, so offer must be gone, not only welcome present.
        assertEquals(listOf("welcome"), storedIds())
        assertEquals(listOf("welcome"), InAppModuleFactory.sessionCache(instance).syncedCampaigns.map { it.meta.campaignId })
    }

    @Test
    fun showInAppShowsTheEligibleHtmlCampaignAndLogsWhyAnotherIsNot() {
        // cart_only has the higher priority (2 against 0) but is tied to CartActivity's screen. On
        // a plain Activity it is logged with INVALID_SCREEN, and welcome is shown instead.
        syncOnAppOpen(JSONArray().put(meta("cart_only", "POP_UP", "HTML", screen = "com.belnerex.CartActivity", priority = 2)).put(meta("welcome", "POP_UP", "HTML")))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // JS hears the campaign shown, through the React Native plugin's module.
        reacthost.ReactHostHolder.reactHost = null
        val host = (app as com.belnerex.MainApplication).reactHost
        host.getNativeModule("MoEReactBridge")

        SdkCoreHelper(0).showInApp(app, instance.instanceMeta.instanceId)
        settle()
        shadowOf(Looper.getMainLooper()).idle()

        val shown = host.currentReactContext.emittedEvents.last { it.key == "MoEInAppCampaignShown" }
        // The emitted map carries the event's JSON as a string under "payload".
        val payload = org.json.JSONObject((shown.value as com.facebook.react.bridge.WritableMap).toHashMap()["payload"] as String)
        assertEquals("welcome", payload.getJSONObject("data").getString("campaignId"))
        val container = activity.findViewById<ViewGroup>(20001)!!
        val webView = (0 until container.childCount).map { container.getChildAt(it) }.filterIsInstance<WebView>().single()
        // The container's parent view must be visible, not only present.
        assertEquals(View.VISIBLE, (container.parent as View).visibility)
        assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data.contains("Welcome"))
        // The skip reason must be logged at INFO and also recorded in the delivery logger's stats
        // for cart_only.
        assertTrue(ShadowLog.getLogs().any { it.type == Log.INFO && it.msg.contains("Current screen is not the campaign's screen for cart_only") })
        assertTrue(InAppModuleFactory.getDeliveryLogger(instance).statsByCampaign["cart_only"]!!.any { it.first == "INVALID_SCREEN" })
    }

    /** Shows campaigns on a new activity as the app asks, and gives the web views shown on it. */
    private fun showOnNewActivity(
        type: Class<out Activity> = Activity::class.java,
        show: () -> Unit = { SdkCoreHelper(0).showInApp(app, instance.instanceMeta.instanceId) },
    ): List<WebView> {
        // The activity is created before show() so it is the resumed one. After the show the test
        // settles, idles the main looper and settles again, so work posted back from the main
        // thread also finishes. It returns an empty list when no container was added.
        val activity = Robolectric.buildActivity(type).setup().get()
        show()
        settle()
        shadowOf(Looper.getMainLooper()).idle()
        settle()
        val container = activity.findViewById<ViewGroup>(20001) ?: return emptyList()
        return (0 until container.childCount).map { container.getChildAt(it) }.filterIsInstance<WebView>()
    }

    @Test
    fun aShowIsCountedInTheStoreAndACampaignAtItsLimitIsNotShownAgain() {
        // With max_times 1 the first show is stored as shownCount 1. After a fresh sync the same
        // campaign is refused with MAX_COUNT, and no web view appears.
        syncOnAppOpen(JSONArray().put(meta("once", "POP_UP", "HTML", maxTimes = 1)))

        assertEquals(1, showOnNewActivity().size)
        val stored = InAppModuleFactory.getRepository(app, instance).localRepository.storedCampaigns().single()
        assertEquals(1L, stored.data.shownCount)

        syncOnAppOpen(JSONArray().put(meta("once", "POP_UP", "HTML", maxTimes = 1)))
        assertEquals(0, showOnNewActivity().size)
        assertTrue(InAppModuleFactory.getDeliveryLogger(instance).statsByCampaign["once"]!!.any { it.first == "MAX_COUNT" })
    }

    @Test
    fun aDelayedCampaignIsShownOnceItsDelayHasPassed() {
        // With delay 1 nothing is shown right after showInApp; after a 1.5 second sleep and two
        // settle and idle rounds, exactly one web view is present.
        syncOnAppOpen(JSONArray().put(meta("welcome", "POP_UP", "HTML").put("delay", 1)))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        SdkCoreHelper(0).showInApp(app, instance.instanceMeta.instanceId)
        settle()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.findViewById<ViewGroup>(20001))

        Thread.sleep(1500)
        repeat(2) {
            settle()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val container = activity.findViewById<ViewGroup>(20001)!!
        assertEquals(1, (0 until container.childCount).count { container.getChildAt(it) is WebView })
    }

    @Test
    fun theSelfHandledListenerGetsTheSyncedSelfHandledCampaign() {
        // Both a self-handled and an HTML pop-up campaign are synced, and the listener must
        // receive only the self-handled offer, exactly once.
        syncOnAppOpen(JSONArray().put(meta("offer", "SELF_HANDLED", "NATIVE")).put(meta("welcome", "POP_UP", "HTML")))
        Robolectric.buildActivity(Activity::class.java).setup()
        val received = LinkedBlockingQueue<Any>()

        // A null answer is queued as "none", so it still arrives but fails the CampaignWrapper
        // cast and then the null check.
        SdkCoreHelper(0).getSelfHandledInApp(app, instance.instanceMeta.instanceId, SelfHandledListener { received.add(it ?: "none") })
        settle()
        shadowOf(Looper.getMainLooper()).idle()

        val wrapper = received.poll(5, TimeUnit.SECONDS) as? CampaignWrapper
        assertNotNull(wrapper)
        assertEquals("offer", wrapper!!.meta.campaignId)
        // The wrapper's templateId holds the campaign's payload string.
        assertEquals("{\"title\":\"10% off\"}", wrapper.data.templateId)
        // A second answer within 100 ms would mean the listener was called twice.
        assertNull(received.poll(100, TimeUnit.MILLISECONDS))
    }

    @Test
    fun theContextsAndASelfHandledShowChangeWhichSelfHandledCampaignsAreGiven() {
        // The campaign list the self-handled lookup asks for carries each campaign's content.
        syncOnAppOpen(
            JSONArray().put(meta("offer", "SELF_HANDLED", "NATIVE", maxTimes = 1).put("payload", "{}"))
                .put(meta("cart_offer", "SELF_HANDLED", "NATIVE", contexts = listOf("cart")).put("payload", "{}"))
        )
        Robolectric.buildActivity(Activity::class.java).setup()
        val appId = instance.instanceMeta.instanceId
        // Returns the ids handed to the listener. It idles the main looper and polls for 50 ms up
        // to 100 times, about 5 seconds, before failing.
        fun given(): List<String> {
            val received = LinkedBlockingQueue<List<CampaignWrapper>>()
            SdkCoreHelper(0).getSelfHandledInApps(app, appId) { received.add(it) }
            // The lookup hops from the main thread to the instance's executor and back.
            repeat(100) {
                shadowOf(Looper.getMainLooper()).idle()
                received.poll(50, TimeUnit.MILLISECONDS)?.let { campaigns -> return campaigns.map { it.meta.campaignId } }
            }
            throw AssertionError("the listener was not answered")
        }

        // With no context set only offer qualifies, because cart_offer needs the "cart" context;
        // once that context is set, both are given.
        assertEquals(listOf("offer"), given())
        SdkCoreHelper.setContext(appId, setOf("cart"))
        assertEquals(setOf("offer", "cart_offer"), given().toSet())

        // JS showed "offer" itself and says so; shown once, it is at its limit.
        reacthost.ReactHostHolder.reactHost = null
        val bridge = (app as com.belnerex.MainApplication).reactHost.getNativeModule("MoEReactBridge") as com.moengage.react.MoEReactBridge
        // An impression sent from JS counts one show of offer, whose max_times is 1. Afterwards
        // only cart_offer is given, and once the contexts are reset neither is given.
        bridge.selfHandledCallback(
            """{"accountMeta":{"appId":"$appId"},"data":{"type":"impression","campaignId":"offer","campaignName":"Offer","campaignContext":{"cid":"offer"},
            "selfHandled":{"payload":"{}","dismissInterval":0,"displayRules":{"screenName":"","contexts":[]}}}}""",
        )
        settle()
        assertEquals(listOf("cart_offer"), given())
        SdkCoreHelper.resetContext(appId)
        assertEquals(emptyList<String>(), given())
    }

    private fun bridge(): com.moengage.react.MoEReactBridge {
        reacthost.ReactHostHolder.reactHost = null
        return (app as com.belnerex.MainApplication).reactHost.getNativeModule("MoEReactBridge") as com.moengage.react.MoEReactBridge
    }

    @Test
    fun jsGetsTheSelfHandledCampaignWithItsRulesAndAWorkspaceWithNoInstanceGetsNone() {
        // offer's screen is the plain Activity class name, so it is eligible on this activity and
        // the same name comes back as screenName in displayRules.
        syncOnAppOpen(JSONArray().put(meta("offer", "SELF_HANDLED", "NATIVE", screen = Activity::class.java.name)))
        Robolectric.buildActivity(Activity::class.java).setup()
        val bridge = bridge()
        // Asks the bridge, runs two settle and idle rounds, then returns the data object of the
        // latest self-handled event.
        fun given(appId: String): JSONObject {
            bridge.getSelfHandledInApp("""{"accountMeta":{"appId":"$appId"}}""")
            repeat(2) { settle(); shadowOf(Looper.getMainLooper()).idle() }
            val event = (app as com.belnerex.MainApplication).reactHost.currentReactContext.emittedEvents.last { it.key == "MoEInAppCampaignSelfHandled" }
            return JSONObject((event.value as com.facebook.react.bridge.WritableMap).toHashMap()["payload"] as String).getJSONObject("data")
        }

        val selfHandled = given(instance.instanceMeta.instanceId).getJSONObject("selfHandled")
        assertEquals("{\"title\":\"10% off\"}", selfHandled.getString("payload"))
        // The 30 comes from the offer payload's dismiss_interval.
        assertEquals(30L, selfHandled.getLong("dismissInterval"))
        assertEquals(Activity::class.java.name, selfHandled.getJSONObject("displayRules").getString("screenName"))
        // An app id with no instance still gets an event, and its data object is empty.
        assertEquals(0, given("no-such-workspace").length())
    }

    @Test
    fun jsIsAnsweredWhenNoSelfHandledCampaignIsEligible() {
        // offer needs the "shop" context, which is never set, so nothing is eligible; JS must
        // still get exactly one new self-handled event with empty data.
        syncOnAppOpen(JSONArray().put(meta("offer", "SELF_HANDLED", "NATIVE", contexts = listOf("shop"))))
        Robolectric.buildActivity(Activity::class.java).setup()
        val bridge = bridge()
        val emitted = (app as com.belnerex.MainApplication).reactHost.currentReactContext.emittedEvents
        // Counted before the call, so only the answer to this call is measured.
        val before = emitted.count { it.key == "MoEInAppCampaignSelfHandled" }
        bridge.getSelfHandledInApp("""{"accountMeta":{"appId":"${instance.instanceMeta.instanceId}"}}""")
        repeat(2) { settle(); shadowOf(Looper.getMainLooper()).idle() }
        val answers = emitted.filter { it.key == "MoEInAppCampaignSelfHandled" }
        assertEquals(before + 1, answers.size)
        val payload = JSONObject((answers.last().value as com.facebook.react.bridge.WritableMap).toHashMap()["payload"] as String)
        assertEquals(0, payload.getJSONObject("data").length())
    }

    @Test
    fun jsSetsTheContextsAShownCampaignNeedsAndShowsANudgeAtItsPosition() {
        syncOnAppOpen(JSONArray().put(meta("welcome", "POP_UP", "HTML", contexts = listOf("cart"))).put(meta("top_nudge", "NON_INTRUSIVE", "HTML").put("position", "top")))
        val bridge = bridge()
        val account = """"accountMeta":{"appId":"${instance.instanceMeta.instanceId}"}"""

        // welcome needs the "cart" context. Without it the bridge's show adds no web view; with it
        // the Welcome page loads, and resetting the context empties the session cache's contexts.
        assertEquals(0, showOnNewActivity { bridge.showInApp("{$account}") }.size)
        bridge.setAppContext("""{$account,"data":{"contexts":["cart"]}}""")
        assertTrue(shadowOf(showOnNewActivity { bridge.showInApp("{$account}") }.single()).lastLoadDataWithBaseURL.data.contains("Welcome"))
        bridge.resetAppContext("{$account}")
        assertEquals(emptySet<String>(), InAppModuleFactory.sessionCache(instance).appContexts)
        // A nudge position stays taken on its screen: this one's screen is its own.
        val nudge = showOnNewActivity(NudgeActivity::class.java) { bridge.showNudge("""{$account,"data":{"position":"top"}}""") }.single()
        assertTrue(shadowOf(nudge).lastLoadDataWithBaseURL.data.contains("Free shipping"))
    }

    /**
     * Its own class gives the nudge a screen different from the plain Activity the other shows in
     * this class use.
     */
    class NudgeActivity : Activity()

    @Test
    fun theHigherPriorityCampaignIsShownEachTime() {
        /**
         * once has priority 1 and welcome 9, so each of the two shows must pick welcome and leave
         * once's count unchanged.
         */
        syncOnAppOpen(JSONArray().put(meta("once", "POP_UP", "HTML", priority = 1)).put(meta("welcome", "POP_UP", "HTML", priority = 9)))
        // The store outlives a test (the registries keep it), so the shows are counted from here.
        fun shown() = InAppModuleFactory.getRepository(app, instance).localRepository.storedCampaigns().associate { it.meta.campaignId to it.data.shownCount }
        val before = shown()
        repeat(2) { assertEquals(1, showOnNewActivity().size) }
        /**
         * Example: if welcome had been shown 3 times before, it must now read 5, while once keeps
         * whatever count it had.
         */
        assertEquals(mapOf("welcome" to before["welcome"]!! + 2, "once" to before["once"]), shown())
        /**
         * welcome must have no PRT_HIGH_PRT_CMP_AVL entry in the delivery logger's stats.
         */
        assertTrue(InAppModuleFactory.getDeliveryLogger(instance).statsByCampaign["welcome"].orEmpty().none { it.first == "PRT_HIGH_PRT_CMP_AVL" })
    }
}
