package playback

/**
 * How long a player has been idle ([idleTime], ms); TaskRunnable kind 14 marks its [holder]'s
 * [PlayerConfig] once that reaches five minutes.
 */
class PlaybackState(@JvmField val holder: Holder) {
    @JvmField
    var idleTime = 0L

    /** The player settings this state belongs to. */
    class Holder(@JvmField val target: Any?)
}
