package app.dispatch

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Handler
import app.gesture.TaskRunnable
import campaigns.CampaignStateUpdater

/**
 * Hears the audio output becoming noisy and, on [eventHandler]'s thread, has [owner]'s player stop
 * playing (TaskRunnable kind 6), as long as [info] still has it registered.
 */
class DispatchReceiver(
    @JvmField val info: CampaignStateUpdater,
    @JvmField val owner: DispatchOwner,
    private val eventHandler: Handler,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent.action) {
            eventHandler.post(TaskRunnable(6, this))
        }
    }
}
