package Z1

/**
 * A data store (obfuscated name): [h] keeps its in-memory state, [j] opens its storage connection
 * on first use.
 */
interface P_2 {
    val h: StateCache

    val j: Connection

    /** Takes a new state with [x]. */
    interface StateCache {
        fun x(state: Any)
    }

    /** [a] tells whether the connection [value] was opened. */
    interface Connection {
        fun a(): Boolean

        val value: Any?
    }
}
