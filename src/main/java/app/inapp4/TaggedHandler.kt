package app.inapp4

import app.push.PushService

/** A push message the app hands over, its payload and the service it came through. */
class TaggedHandler(val payload: Map<String, String>, val service: PushService)
