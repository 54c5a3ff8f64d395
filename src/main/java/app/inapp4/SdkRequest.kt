package app.inapp4

/** A request handed to the player that made it: [owner] is that player. */
class SdkRequest(@JvmField val owner: Any?)
