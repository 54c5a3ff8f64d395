package testinapp

import android.content.Context
import android.widget.Toast
import executors.MainExecutor
import inapp.model.CampaignPayload
import inapp2.InAppLifecycleHolder
import inapp2.InAppModuleFactory
import inapp2.InAppUtils
import app.dispatch.getViewCreationMeta
import logging.Logger
import sdk.SdkInstance

/** Fetches and shows the test (draft) campaign [campaignId] the marketer asked to preview. */
class TestInAppHandler(val sdkInstance: SdkInstance, val context: Context, val campaignId: String) {
    init {
        appContext = context.applicationContext
    }

    /** The test campaign shown last, if any. */
    var shownPayload: CampaignPayload? = null
        private set

    /**
     * Shows [payload] over the current activity as the controller shows a campaign: its view is
     * made and added on the main thread, then the controller handles the shown payload. With no
     * activity in front, or no view for the payload, the marketer is told it could not be shown.
     */
    fun showCampaign(payload: CampaignPayload) {
        sdkInstance.logger.log { "InApp_8.8.1_ShowTestInApp showCampaign() : ${payload.campaignId}" }
        val activity = InAppLifecycleHolder.currentActivityOrNull()
        if (activity == null) {
            showMessage("Could not show in-app, no activity in front. Draft-Id: $campaignId")
            return
        }
        val controller = InAppModuleFactory.getController(sdkInstance)
        activity.runOnUiThread {
            val view = controller.viewHandler.createView(payload, InAppUtils.getViewCreationMeta(context))
            if (view == null) {
                showMessage("Could not show in-app. Draft-Id: $campaignId")
                return@runOnUiThread
            }
            controller.viewHandler.addView(activity, view, payload, false)
            controller.handleCampaignPayload(activity, payload)
            shownPayload = payload
        }
    }

    companion object {
        /** The app's context, from the handler made last, that messages are shown in. */
        @Volatile
        private var appContext: Context? = null

        /** Tells the marketer why the preview could not be shown: a short message on the main thread. */
        @JvmStatic
        fun showMessage(message: String) {
            Logger.print(1) { message }
            val context = appContext ?: return
            MainExecutor.mainHandler.post { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
        }
    }
}
