package campaigns

import android.content.Context
import android.os.Handler
import app.dispatch.DispatchOwner
import app.dispatch.DispatchReceiver

/**
 * Pauses a player when the audio output becomes noisy (headphones unplugged): [receiver] listens
 * for it on [context] while [flag] (registered) is set.
 */
class CampaignStateUpdater(val context: Context, owner: DispatchOwner, eventHandler: Handler) {
    val receiver = DispatchReceiver(this, owner, eventHandler)

    /** Whether [receiver] is registered. */
    @Volatile
    var flag = false
}
