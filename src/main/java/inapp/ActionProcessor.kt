package inapp

import actions.PushAction
import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.attributes.EventProperties
import app.jobs.Job
import app.push.messages.NotificationReminderReceiver
import coreactions.TrackEventTask
import providers.CoreProviders
import sdk.SdkInstance
import sdkmodel.Attribute
import sdkmodel.AttributeKind
import java.util.Calendar

/**
 * Runs the actions of a clicked notification for [sdkInstance] (navigate, dismiss, track, share,
 * call, remind later, snooze, custom) and shows an in-app campaign a push carries. [kind] is the
 * variant it was made with.
 */
class ActionProcessor(val sdkInstance: SdkInstance, val kind: Int) {

    /**
     * Opens the action's target: a deep link or rich landing as a URI (its extras as query
     * parameters), a screen name as that activity class with the extras.
     */
    fun navigateAction(activity: Activity, action: PushAction) {
        if (action !is He.f_2) {
            sdkInstance.logger.log(1) { "$TAG navigateAction() : Not a navigation action" }
            return
        }
        sdkInstance.logger.log { "$TAG navigateAction() : $action" }
        val extras = action.x
        val intent = when (action.v) {
            "deepLink", "richLanding" -> {
                val builder = Uri.parse(action.w).buildUpon()
                if (extras != null) {
                    for (key in extras.keySet()) builder.appendQueryParameter(key, extras.getString(key))
                }
                Intent(Intent.ACTION_VIEW, builder.build())
            }

            "screenName" -> Intent().setClassName(activity, action.w).apply {
                if (extras != null) putExtras(extras)
            }

            else -> {
                sdkInstance.logger.log(1) { "$TAG navigateAction() : unknown type ${action.v}" }
                return
            }
        }
        activity.startActivity(intent)
    }

    /** Removes the shown notifications whose id is the action's "value", whatever their tag. */
    fun dismissAction(context: Context, action: PushAction) {
        sdkInstance.logger.log { "$TAG dismissAction() : $action" }
        val notificationId = action.payload.optInt("value", -1)
        if (notificationId == -1) return
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        for (shown in manager.activeNotifications) {
            if (shown.id == notificationId) manager.cancel(shown.tag, shown.id)
        }
    }

    /**
     * Tracks the event named by the action's "value", or sets the user attribute it names, with the
     * "valueOf" of its kvPairs.
     */
    fun trackAction(context: Context, action: PushAction) {
        sdkInstance.logger.log { "$TAG trackAction() : $action" }
        val name = action.payload.optString("value").trim()
        if (name.isBlank()) return
        val value = action.payload.optJSONObject("kvPairs")?.opt("valueOf")
        when (action.payload.optString("type")) {
            "event" -> {
                val properties = EventProperties()
                if (value != null) properties.addAttribute(value, "valueOf")
                sdkInstance.taskHandler.submit(
                    Job("TRACK_EVENT", false, TrackEventTask(sdkInstance, context, name, properties, 9))
                )
            }

            "userAttribute" -> CoreProviders.controller(sdkInstance).tracker.trackAttribute(
                context, Attribute(name, value, AttributeKind.GENERAL)
            )

            else -> sdkInstance.logger.log(1) { "$TAG trackAction() : unknown track type" }
        }
    }

    /** Shares the action's "value" as text through the system chooser. */
    fun shareAction(activity: Activity, action: PushAction) {
        sdkInstance.logger.log { "$TAG shareAction() : $action" }
        val text = action.payload.optString("value")
        if (text.isBlank()) return
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(intent, ""))
    }

    /** Opens the dialer on the action's "value". */
    fun callAction(activity: Activity, action: PushAction) {
        sdkInstance.logger.log { "$TAG callAction() : $action" }
        val number = action.payload.optString("value").trim()
        if (number.isBlank()) return
        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
    }

    /**
     * Shows the clicked notification again later: after kvPairs' "remindAfterHours" hours, or else
     * tomorrow at the hour "remindTomorrowAt" (-1 marks either as absent).
     */
    fun remindLaterAction(activity: Activity, action: PushAction) {
        sdkInstance.logger.log { "$TAG remindLaterAction() : $action" }
        val pairs = action.payload.optJSONObject("kvPairs") ?: return
        val afterHours = pairs.optInt("remindAfterHours", -1)
        val tomorrowAt = pairs.optInt("remindTomorrowAt", -1)
        val time = when {
            afterHours != -1 -> System.currentTimeMillis() + afterHours * HOUR_MILLIS
            tomorrowAt != -1 -> Calendar.getInstance().apply {
                add(Calendar.DAY_OF_YEAR, 1)
                set(Calendar.HOUR_OF_DAY, tomorrowAt)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
            }.timeInMillis

            else -> return
        }
        scheduleReminder(activity, time)
    }

    /** Shows the clicked notification again after the action's "value" hours. */
    fun snoozeAction(activity: Activity, action: PushAction) {
        sdkInstance.logger.log { "$TAG snoozeAction() : $action" }
        val hours = action.payload.optInt("value", -1)
        if (hours < 0) return
        scheduleReminder(activity, System.currentTimeMillis() + hours * HOUR_MILLIS)
    }

    /**
     * The action's "value" is the app's own payload. No app callback for push custom actions is
     * registered in this build, so it is only logged (a stopgap).
     */
    fun customAction(context: Context, action: PushAction) {
        sdkInstance.logger.log { "$TAG customAction() : ${action.payload.optString("value")}" }
    }

    /**
     * Shows the in-app campaign the push [payload] asks for (its "moe_inapp" or "moe_inapp_cid").
     * A "moe_inapp" JSON with a "test_inapp_version" is a marketer's test campaign: its test session
     * starts (or it waits for the running one) and the campaign is fetched and shown; any other
     * push shows the eligible campaign.
     */
    fun showInAppFromPush(context: Context, payload: Bundle) {
        sdkInstance.logger.log { "$TAG showInAppFromPush() : ${payload.getString("moe_inapp_cid")}" }
        val inApp = payload.getString("moe_inapp")?.let { org.json.JSONObject(it) }
        val campaignId = inApp?.optString("campaign_id").orEmpty()
        if (inApp == null || !inApp.has("test_inapp_version") || campaignId.isBlank()) {
            inapp2.InAppModuleFactory.getControllerForInstance(sdkInstance).showInApp(context)
            return
        }
        val attributes = inApp.optJSONObject("campaign_attributes") ?: org.json.JSONObject()
        sdkInstance.taskHandler.submit(
            app.push.tasks.FcmTaskRunnable(
                sdkInstance, context, app.inapp.test.TestCampaignData(campaignId, inApp.getString("test_inapp_version")), attributes, 2,
            ),
        )
        sdkInstance.taskHandler.submit(
            app.dispatch.SdkTask(
                context,
                testinapp.TestInAppHandler(sdkInstance, context, campaignId),
                testinapp.TestInAppCampaignData(campaignId),
                11,
            ),
        )
    }

    /** The clicked notification's payload goes to [NotificationReminderReceiver] at [timeMillis]. */
    private fun scheduleReminder(activity: Activity, timeMillis: Long) {
        val payload = activity.intent?.extras ?: return
        val intent = Intent(activity, NotificationReminderReceiver::class.java).putExtras(payload)
        val pendingIntent = PendingIntent.getBroadcast(
            activity,
            payload.getString("gcm_campaign_id", "").hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        activity.getSystemService(AlarmManager::class.java)?.set(AlarmManager.RTC_WAKEUP, timeMillis, pendingIntent)
    }

    private companion object {
        const val TAG = "PushBase_8.4.0_ActionHandler"
        const val HOUR_MILLIS = 60 * 60 * 1000L
    }
}
