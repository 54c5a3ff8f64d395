package androidx.compose.runtime

/** The recomposer's states, in order (obfuscated name). */
enum class w0_2 {
    ShutDown,
    ShuttingDown,
    Inactive,
    InactivePendingWork,
    Idle,
    PendingWork,
}
