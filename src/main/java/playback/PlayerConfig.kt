package playback

/** A player's settings; [idleTimeoutReached] is set once it has stayed idle past the timeout. */
class PlayerConfig {
    @Volatile
    @JvmField
    var idleTimeoutReached = false
}
