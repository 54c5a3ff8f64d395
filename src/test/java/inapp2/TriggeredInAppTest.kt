package inapp2

import android.app.Activity
import android.content.res.Configuration
import campaign.trigger.CampaignEvaluationState
import campaign.trigger.CampaignHandler
import campaignpath.CampaignPathInfo
import inapp.model.CampaignPayload
import inapp.model.InAppType
import model.Event
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sdk.InstanceMeta
import sdk.SdkInstance
import sdkconfig.SdkComponentHolder

/**
 * Triggered in-apps: the trigger evaluator completes a campaign's path from the events the app
 * tracks, and the in-app side fetches the campaign and shows it; and nudges across an
 * orientation change.
 */
@RunWith(RobolectricTestRunner::class)
class TriggeredInAppTest {
    private val sdkInstance = SdkInstance(InstanceMeta("APP1", true), SdkComponentHolder("APP1"))
    private val stored = mapOf(
        "c1" to CampaignPayload("c1", "Welcome", "POP_UP", InAppType.NATIVE),
        "c2" to CampaignPayload("c2", "Cart", "NON_INTRUSIVE", InAppType.HTML),
    )
    private val shown = ArrayList<String>()
    private val lookups = ArrayList<String>()
    private val inApps = TriggeredInAppHandler(sdkInstance, { lookups += it; stored[it] }, { list -> list.forEach { shown += it.campaignId } })
    private val evaluator = CampaignHandler(CampaignEvaluationState(sdkInstance, inApps))
    private val paths = listOf(
        CampaignPathInfo("c1", listOf("APP_OPEN")),
        CampaignPathInfo("c2", listOf("ADD_TO_CART", "CHECKOUT_ABANDONED")),
        CampaignPathInfo("c3", listOf("SEARCH")),
    )

    private fun event(name: String) = Event(name, JSONObject())

    @After
    fun tearDown() = InAppLifecycleHolder.setCurrentActivity(null)

    @Test
    fun aCompletedPathShowsItsCampaignOnceTheMetaIsSynced() {
        InAppLifecycleHolder.setCurrentActivity(Robolectric.buildActivity(Activity::class.java).setup().get())
        evaluator.onEventPerformed(event("APP_OPEN"))   // before initialisation: waits
        assertTrue(shown.isEmpty())
        evaluator.onSdkInitialised(paths)                     // path complete, but no meta yet
        assertTrue(shown.isEmpty())
        inApps.onMetaSyncCompleted()
        assertEquals(listOf("c1"), shown)

        evaluator.onEventPerformed(event("CHECKOUT_ABANDONED"))  // secondary before primary: nothing
        evaluator.onEventPerformed(event("ADD_TO_CART"))
        assertEquals(listOf("c1"), shown)
        evaluator.onEventPerformed(event("CHECKOUT_ABANDONED"))
        assertEquals(listOf("c1", "c2"), shown)

        evaluator.onEventPerformed(event("APP_OPEN"))    // c1 again, now from the cache
        evaluator.onEventPerformed(event("SEARCH"))      // c3 is in no storage
        assertEquals(listOf("c1", "c2", "c1"), shown)
        assertEquals(listOf("c1", "c2", "c3"), lookups)
    }

    @Test
    fun withNoUserOnTheAppNothingIsShown() {
        evaluator.onSdkInitialised(paths)
        inApps.onMetaSyncCompleted()
        evaluator.onEventPerformed(event("APP_OPEN"))
        assertTrue(shown.isEmpty())
        assertTrue(lookups.isEmpty())
    }

    @Test
    fun turningTheActivityReShowsTheNudgesThatSupportTheNewOrientation() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val activity = controller.get()
        val handler = ConfigChangeHandler()
        handler.updateActivityData(activity)
        assertEquals(activity.javaClass.name, handler.configChangeMeta.name)
        val both = setOf(Configuration.ORIENTATION_PORTRAIT, Configuration.ORIENTATION_LANDSCAPE)
        handler.addVisibleNudge(NudgeCampaign("n1", activity.javaClass.name, both))
        handler.addVisibleNudge(NudgeCampaign("n2", activity.javaClass.name, setOf(Configuration.ORIENTATION_PORTRAIT)))

        assertTrue(handler.onConfigurationChanged(activity, true).isEmpty())   // orientation unchanged

        val landscape = Configuration(activity.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE }
        controller.configurationChange(landscape)
        val again = handler.onConfigurationChanged(activity, true)
        assertEquals(listOf("n1"), again.map { it.campaignId })
        assertTrue(handler.visibleNudges.isEmpty())
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, handler.configChangeMeta.value)
    }
}
