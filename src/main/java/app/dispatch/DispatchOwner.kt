package app.dispatch

/** The player a request belongs to; [core] holds its state and its message queue. */
class DispatchOwner(@JvmField val core: DispatchCore) {
    /** [core], under the name the noisy-audio receiver reaches the player by. */
    val dispatcher: DispatchCore
        get() = core
}
