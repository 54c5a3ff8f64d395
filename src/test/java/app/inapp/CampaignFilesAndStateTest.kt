package app.inapp

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import app.files.InAppFileManager
import app.inapp2.InAppGlobalCache
import app.inapp4.IdAndState
import app.nudge.NudgeConfigMeta
import i4.z_2
import inapp.model.CampaignPayload
import inapp.model.InAppType
import inapp2.InAppLifecycleHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sdk.InstanceMeta
import sdk.SdkInstance
import sdkconfig.SdkComponentHolder
import state.CampaignState
import updater.CampaignStateUpdater
import java.io.File

/** A campaign's media files, its shown/clicked state, and the nudges cached per activity. */
@RunWith(RobolectricTestRunner::class)
class CampaignFilesAndStateTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private val sdkInstance = SdkInstance(InstanceMeta("APP1", true), SdkComponentHolder("APP1"))

    @After
    fun tearDown() = InAppLifecycleHolder.setCurrentActivity(null)

    private fun source(name: String, bytes: ByteArray) =
        File(context.cacheDir, name).apply { writeBytes(bytes) }

    @Test
    fun mediaIsFetchedOnceAndGoesWithItsCampaign() {
        val png = java.io.ByteArrayOutputStream().also {
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        val image = source("banner.png", png)
        val video = source("intro.mp4", ByteArray(10_000) { it.toByte() })
        val files = InAppFileManager(context, sdkInstance)

        val bitmap = files.getImageFromUrl(image.toURI().toString(), "c1")
        assertEquals(4, bitmap!!.width)
        val saved = files.getVideo(video.toURI().toString(), "c1")!!
        assertTrue(saved.readBytes().contentEquals(video.readBytes()))
        video.delete()
        assertEquals(saved, files.getVideo(video.toURI().toString(), "c1"))   // read from disk now
        assertNull(files.getGifFromUrl(File(context.cacheDir, "missing.gif").toURI().toString(), "c2"))

        files.deleteImagesForCampaignIds(setOf("c1"))
        assertFalse(saved.exists())
        assertNull(files.getVideo(video.toURI().toString(), "c1"))
    }

    @Test
    fun showsAndClicksAreCountedPerCampaign() {
        val popUp = CampaignPayload("c1", "Welcome", "POP_UP", InAppType.NATIVE)
        assertEquals(1, CampaignStateUpdater(context, sdkInstance, CampaignState.SHOWN, popUp, false).update()!!.showCount)
        assertEquals(2, CampaignStateUpdater(context, sdkInstance, CampaignState.SHOWN, popUp, false).update()!!.showCount)
        val clicked = CampaignStateUpdater(context, sdkInstance, CampaignState.CLICKED, popUp, false).update()!!
        assertTrue(clicked.isClicked)
        assertEquals(2, clicked.showCount)
        // a self-handled update for a campaign that is not self-handled changes nothing
        val updater = CampaignStateUpdater(context, sdkInstance, CampaignState.SHOWN, popUp, true)
        assertNull(updater.update())
        assertEquals(2, updater.state()!!.showCount)
    }

    @Test
    fun nudgesAreCachedPerActivityAndAccount() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        InAppLifecycleHolder.setCurrentActivity(activity)
        InAppGlobalCache.addLastShownNudge(NudgeConfigMeta("APP1", "n1"))
        InAppGlobalCache.addLastShownNudge(NudgeConfigMeta("OTHER", "n2"))
        InAppGlobalCache.lastShownNudge = NudgeConfigMeta("APP1", "n0")
        assertEquals(listOf("n0", "n1"), InAppGlobalCache.getNudgesForInstance(sdkInstance).keys.toList())
        assertEquals(
            "InApp_8.8.1_ConfigurationChangeHandler showInAppOnConfigurationChange() : Will try to show in-app, NudgeConfigMeta(accountId=APP1, campaignId=n0)",
            inapp2.LogMessageSupplier(10)(),
        )
        InAppGlobalCache.cacheVisibleCampaignView(sdkInstance, context, "n1", View(context))  // not a TV: only logged
        InAppGlobalCache.lastShownNudge = null
    }

    @Test
    fun workIdsAndStatesCompareByIdAndStateIdentity() {
        val a = IdAndState().apply { id = "w1"; state = z_2.RUNNING }
        val b = IdAndState().apply { id = "w1"; state = z_2.RUNNING }
        assertEquals(a, b)
        assertEquals(a.hashCode(), b.hashCode())
        assertNotEquals(a, IdAndState().apply { id = "w1"; state = z_2.SUCCEEDED })
        assertTrue(z_2.CANCELLED.isFinished)
        assertNotNull(a.toString())
    }
}
