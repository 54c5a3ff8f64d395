package app.inapp

import android.app.Activity
import android.media.MediaPlayer
import android.os.Looper
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.campaign.Size2
import app.inapp.model.WidgetBuilderMeta
import app.inapp.model.WidgetModel
import app.inapp.nudge.MediaNudgeBuilder
import app.inapp.nudge.VideoLogger
import app.inapp.nudge.VideoNudgeBuilder
import app.inapp.nudge.VolumeLogger
import app.inapp.widget.CloseButtonLog
import app.inapp.widget.CloseButtonWidget
import app.inapp.widget.ImageDimensionsLog
import app.inapp.widget.ImageSpacingLog
import app.inapp.widget.MediaWidget
import app.inapp.widget.TextViewLog
import app.inapp.widget.TextWidget
import android.view.View
import inapp.model.CampaignPayload
import inapp.model.InAppType
import inappdisplay.DisplaySize
import inappmodel.VideoMeta
import inapp.view.BaseInAppViewEngine
import inapp.view.EngineLogger
import layout.InsetValues
import layout.ViewCreationMeta
import model.Size
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sdk.InstanceMeta
import sdk.SdkInstance
import sdkconfig.SdkComponentHolder
import java.util.concurrent.TimeUnit

/** The media nudges' volume and controls, and the widget builders' log lines. */
@RunWith(RobolectricTestRunner::class)
class NudgeAndWidgetTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private val meta by lazy {
        WidgetBuilderMeta(
            context,
            SdkInstance(InstanceMeta("APP1", true), SdkComponentHolder("APP1")),
            ViewCreationMeta(Size(1080, 1920), 63, 126, 1920),
            CampaignPayload("c1", "Video", "NON_INTRUSIVE", InAppType.NATIVE),
            2.625f,
        )
    }

    @Test
    fun theVideoNudgeMutesAndUnmutesItsPlayer() {
        val builder = VideoNudgeBuilder(meta, WidgetModel(3, "VIDEO"))
        val player = MediaPlayer()
        builder.mediaPlayer = player
        builder.viewBuilder.isMute = true
        builder.updateVolume()
        assertEquals(0f, shadowOf(player).leftVolume, 0f)
        assertEquals(0f, shadowOf(player).rightVolume, 0f)
        builder.viewBuilder.isMute = false
        builder.updateVolume()
        assertEquals(1f, shadowOf(player).leftVolume, 0f)
        assertEquals("InApp_8.8.1_VideoNudgeBuilder updateVolume(): updated media state to isMute=false", VolumeLogger(builder, false, 1)())
        assertEquals(
            "InApp_8.8.1_VideoNudgeBuilder createView(): Video Dimension: Size2(width=640, height=360)",
            VideoLogger(builder, VideoMeta(Size2(640, 360), 15_000), 0)(),
        )
    }

    @Test
    fun mediaControlsShowOnATapAndHideAgain() {
        val builder = MediaNudgeBuilder(meta)
        val controls = FrameLayout(context).apply { visibility = View.GONE }
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(controls)
        builder.showMediaController(controls, true)
        assertEquals(View.VISIBLE, controls.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(1000, TimeUnit.MILLISECONDS)
        builder.showMediaController(controls, true)          // shown again: the hide starts over
        shadowOf(Looper.getMainLooper()).idleFor(1000, TimeUnit.MILLISECONDS)
        assertEquals(View.VISIBLE, controls.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS)
        assertEquals(View.GONE, controls.visibility)
        builder.onDisplaySizeChange(DisplaySize.FULLSCREEN)
        assertEquals(DisplaySize.FULLSCREEN, builder.displaySize)
    }

    @Test
    fun anHtmlEngineMakesItsContainerOrNothing() {
        class Engine(private val fail: Boolean) : BaseInAppViewEngine(context, meta.sdkInstance, meta.campaignMeta, meta.viewCreationMeta) {
            override fun createContainerLayout(): RelativeLayout {
                check(!fail) { "no activity" }
                return RelativeLayout(context).apply { id = 20001 }
            }
        }
        val engine = Engine(false)
        assertEquals(20001, engine.createInApp()!!.id)
        assertEquals(20001, engine.containerView!!.id)
        assertEquals(null, Engine(true).createInApp())
        assertEquals(
            "InApp_8.8.1_HtmlViewEngine createInApp() : Device Dimensions: Size(width=1080, height=1920), status bar height: 63",
            EngineLogger(engine, 1)(),
        )
        assertEquals("InApp_8.8.1_HtmlViewEngine createInApp() : Will try to create in-app view for campaign-id: c1", EngineLogger(engine, 0)())
    }

    @Test
    fun widgetLogLinesNameTheirWidget() {
        val image = MediaWidget(meta, RelativeLayout(context), 0)
        val video = MediaWidget(meta, RelativeLayout(context), 1)
        assertEquals("InApp_8.8.1_ImageWidget loadBitmap() : Final dimensions: Size2(width=300, height=200)", ImageDimensionsLog(image, Size2(300, 200), 3)())
        assertEquals("InApp_8.8.1_VideoWidget create() : Image Padding: InsetValues(left=1, right=2, top=3, bottom=4)", ImageSpacingLog(video, InsetValues(1, 2, 3, 4), 1)())
        assertEquals("InApp_8.8.1_ButtonWidget createTextView() : toExclude: Size2(width=40, height=0)", TextViewLog(TextWidget(meta, {}, 0), Size2(40, 0), 1)())
        assertEquals(
            "InApp_8.8.1_CloseButtonWidget create() : widget: WidgetModel(id=7, type=CLOSE_BUTTON, actions=null) creation completed",
            CloseButtonLog(CloseButtonWidget(meta), WidgetModel(7, "CLOSE_BUTTON"), 1)(),
        )
    }
}
