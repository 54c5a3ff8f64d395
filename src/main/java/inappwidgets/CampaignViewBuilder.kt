package inappwidgets

import actions.Action
import android.app.Activity
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.view.Gravity
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.adapter.WidgetBase
import app.campaign.Size2
import app.dispatch.TaskRunnable
import app.files.InAppFileManager
import app.inapp.dispatch.ActionDispatcher
import app.inapp.model.InAppPayload
import app.inapp.model.WidgetBuilderMeta
import app.inapp.model.WidgetModel
import app.inapp.nudge.ClickListener
import app.inapp.nudge.ImageLogger
import app.inapp.nudge.ImageNudgeBuilder
import app.inapp.nudge.VideoNudgeBuilder
import app.inapp.type.Orientation
import app.inapp.type.WidgetType
import app.inapp.widget.RatingWidget
import executors.MainExecutor
import inapp2.InAppUtils
import inappdisplay.DisplaySize
import inappstyle.ImageStyle
import positions.InAppPosition

/** Builds the view of a whole native campaign; widgetTag prefixes its log lines. */
class CampaignViewBuilder(widgetBuilderMeta: WidgetBuilderMeta) : WidgetBase(widgetBuilderMeta) {
    val widgetTag = "InApp_8.8.1_CampaignViewBuilder"

    /**
     * The campaign's view on [activity]: its widgets one under another, each with the id its
     * widget id + 30000 (where the actions look a widget up), in a container with the campaign's
     * id. A button runs its actions on a click; a rating is a rating widget's bar; an image of a
     * nudge is a media nudge that a tap gives its controls (full screen and back), a video one whose
     * controls mute and unmute it.
     */
    fun createView(activity: Activity): View {
        val payload = widgetBuilderMeta.campaignMeta as InAppPayload
        val context = widgetBuilderMeta.context
        widgetBuilderMeta.sdkInstance.logger.log { "$widgetTag createView() : campaign ${payload.campaignId}, ${payload.widgets.size} widgets" }
        val inAppView = RelativeLayout(context).apply { id = InAppUtils.getPayloadCode(payload) }
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        for (widget in payload.widgets) {
            val view = when (widget.type) {
                "RATING", "CUSTOM_RATING" ->
                    RatingWidget(widgetBuilderMeta, WidgetType.valueOf(widget.type), inAppView).buildRatingBar(widget, Orientation.VERTICAL, Size2(0, 0))
                "IMAGE" -> imageView(widget, inAppView)
                "VIDEO" -> videoView(widget, inAppView)
                "BUTTON" -> Button(context).apply {
                    text = widget.payload.content
                    setOnClickListener { runActions(activity, inAppView, widget) }
                }
                else -> TextView(context).apply {
                    text = widget.payload.content
                    setTextColor(Color.BLACK)
                }
            }
            view.id = widget.id + 30000
            column.addView(view)
        }
        inAppView.addView(column, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val position = payload.position
        inAppView.layoutParams = if (position == null) {
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, if (position == InAppPosition.TOP) Gravity.TOP else Gravity.BOTTOM)
        }
        return inAppView
    }

    private fun runActions(activity: Activity, inAppView: View, widget: WidgetModel) {
        for (action in widget.actions.orEmpty()) {
            ActionDispatcher(activity, widgetBuilderMeta.sdkInstance).executeAction(inAppView, action as Action, widgetBuilderMeta.campaignMeta)
        }
    }

    /**
     * An image widget: its image (fetched before the view is built) loaded as a gif; in a nudge, a
     * tap shows its controls, whose button takes the nudge to full screen and back.
     */
    private fun imageView(widget: WidgetModel, inAppView: View): View {
        val context = widgetBuilderMeta.context
        val sdkInstance = widgetBuilderMeta.sdkInstance
        val style = widget.payload.style as ImageStyle
        // Fetched by the view handler before the view is built; on the main thread only the kept file is read.
        val gifFile = InAppFileManager(sdkInstance).gifFile(context, widget.payload.content, widgetBuilderMeta.campaignMeta.campaignId).takeIf { it.exists() }
        val imageView = ImageView(context).apply { adjustViewBounds = true }
        if (gifFile != null) {
            InAppUtils.loadGifIntoView(sdkInstance, context, imageView, gifFile, style.border, widgetBuilderMeta.sideMarginInDp)
        }
        if ((widgetBuilderMeta.campaignMeta as InAppPayload).position == null) return imageView
        val builder = ImageNudgeBuilder(widgetBuilderMeta, imageView, gifFile, style)
        sdkInstance.logger.log(message = ImageLogger(builder, 0))
        val media = FrameLayout(context)
        media.addView(imageView)
        sdkInstance.logger.log(message = ImageLogger(builder, 2))
        val controller = FrameLayout(context).apply { visibility = View.GONE }
        val toggle = Button(context).apply { text = "Full screen" }
        toggle.setOnClickListener {
            val size = if (builder.displaySize == DisplaySize.MINIMISED) DisplaySize.FULLSCREEN else DisplaySize.MINIMISED
            builder.onDisplaySizeChange(size)
            val fullScreen = size == DisplaySize.FULLSCREEN
            inAppView.layoutParams = inAppView.layoutParams.apply {
                height = if (fullScreen) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            }
            toggle.text = if (fullScreen) "Minimise" else "Full screen"
            inAppView.post { builder.onDisplaySizeChangeEnd(size) }
        }
        controller.addView(toggle, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.BOTTOM))
        media.addView(controller, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        imageView.setOnClickListener(ClickListener(0, builder, controller))
        sdkInstance.logger.log(message = ImageLogger(builder, 1))
        return media
    }

    /**
     * A video widget: its video, streamed from its address, plays on its surface; a tap shows its
     * controls, whose button mutes and unmutes it. A video that cannot be played takes the nudge off
     * the screen (TaskRunnable kind 15).
     */
    private fun videoView(widget: WidgetModel, inAppView: RelativeLayout): View {
        val context = widgetBuilderMeta.context
        val builder = VideoNudgeBuilder(widgetBuilderMeta, widget)
        val onFailure = { MainExecutor.handler.post(TaskRunnable(15, Jd.C_2(builder), inAppView)) }
        val player = MediaPlayer()
        builder.mediaPlayer = player
        val surface = SurfaceView(context)
        surface.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) = player.setDisplay(holder)
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}
            override fun surfaceDestroyed(holder: SurfaceHolder) = player.setDisplay(null)
        })
        try {
            player.setDataSource(context, Uri.parse(widget.payload.content))
            player.setOnPreparedListener {
                builder.updateVolume()
                it.start()
            }
            player.setOnErrorListener { _, _, _ ->
                onFailure()
                true
            }
            player.prepareAsync()
        } catch (t: Throwable) {
            widgetBuilderMeta.sdkInstance.logger.log(1, t) { "$widgetTag videoView() : cannot play ${widget.payload.content}" }
            onFailure()
        }
        val mute = Button(context).apply { text = "Mute" }
        mute.setOnClickListener {
            builder.viewBuilder.isMute = !builder.viewBuilder.isMute
            builder.updateVolume()
            mute.text = if (builder.viewBuilder.isMute) "Unmute" else "Mute"
        }
        builder.mediaController.visibility = View.GONE
        builder.mediaController.addView(mute, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.BOTTOM))
        val media = FrameLayout(context)
        media.addView(surface, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, widgetBuilderMeta.viewCreationMeta.screenSize.width * 9 / 16))
        media.addView(builder.mediaController, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        surface.setOnClickListener(ClickListener(1, builder, builder.mediaController))
        return media
    }
}
