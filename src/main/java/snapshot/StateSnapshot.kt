package snapshot

/** The snapshot a change set was applied in. */
class StateSnapshot(val id: Long)
