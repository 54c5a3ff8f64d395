package measurement

import app.inapp.dispatch.EventBatcher

/** Hands user-property changes to [batcher]. */
class EventHandler(@JvmField val batcher: EventBatcher)
