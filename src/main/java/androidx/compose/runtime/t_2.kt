package androidx.compose.runtime

/**
 * A composer (obfuscated name): it keeps what a composition stores in one sequence of slots and,
 * composing again, reads them back in the same order to tell which inputs changed. [locals] holds
 * the composition locals provided to the composition.
 */
class t_2 {
    private val slots = ArrayList<Any?>()
    private var cursor = 0

    /** The slot each open group starts at, innermost last, and each open restart group's scope. */
    private val groupStarts = ArrayList<Int>()
    private val scopes = ArrayList<RestartScope>()

    /** Where each group's slots ended the last time it was composed, by its first slot. */
    private val groupEnds = HashMap<Int, Int>()

    @JvmField
    val locals = HashMap<CompositionLocal<*>, Any?>()

    /** Whether the slots at the cursor were stored by an earlier composition, so unchanged groups can be skipped. */
    private val skipping: Boolean
        get() = cursor < slots.size

    /** Starts a restart group of [key]; [s] ends it. */
    fun a0(key: Int) {
        groupStarts.add(cursor)
        scopes.add(RestartScope(key))
    }

    /** Ends the innermost restart group and gives its scope, which holds the block that composes it again. */
    fun s(): RestartScope? {
        if (scopes.isEmpty()) return null
        groupEnds[groupStarts.removeAt(groupStarts.size - 1)] = cursor
        return scopes.removeAt(scopes.size - 1)
    }

    /** Skips the rest of the innermost group: its slots stay as the last composition left them. */
    fun S() {
        val start = groupStarts.lastOrNull() ?: return
        cursor = groupEnds[start] ?: cursor
    }

    /** Stores [value] in the next slot; true when it differs from what the slot held. */
    fun f(value: Any?): Boolean {
        if (cursor < slots.size) {
            val previous = slots[cursor]
            slots[cursor++] = value
            return previous != value
        }
        slots.add(value)
        cursor++
        return true
    }

    /** [f] for an Int. */
    fun d(value: Int): Boolean = f(value)

    /**
     * Whether the group must run: when its parameters changed, when it is forced ([flags] bit 0),
     * or when nothing was composed here before.
     */
    fun P(flags: Int, parametersChanged: Boolean): Boolean =
        parametersChanged || (flags and 1) != 0 || !skipping

    /** Starts the group that works out a group's default arguments; [q] ends it, and [S] skips it. */
    fun U() {
        groupStarts.add(cursor)
    }

    /** Ends the group [U] started. */
    fun q() {
        groupEnds[groupStarts.removeAt(groupStarts.size - 1)] = cursor
    }

    /** Whether the default arguments must be worked out again: nothing was composed here before. */
    fun y(): Boolean = !skipping

    /** The value remembered in the next slot, or [n_2.a] when nothing was stored there yet. */
    fun M(): Any? {
        if (cursor < slots.size) {
            return slots[cursor++]
        }
        slots.add(n_2.a)
        cursor++
        return n_2.a
    }

    /** Remembers [value] in the slot [M] last read. */
    fun j0(value: Any?) {
        slots[cursor - 1] = value
    }

    /** The value provided for [local]; throws when none was provided. */
    fun j(local: CompositionLocal<*>): Any? {
        if (!locals.containsKey(local)) {
            throw IllegalStateException("CompositionLocal $local not present")
        }
        return locals[local]
    }

    /** A restart group's scope: [d] composes the group again, with the composer and its changed flags. */
    class RestartScope(@JvmField val key: Int) {
        @JvmField
        var d: ((Composer?, Int) -> Unit)? = null
    }
}
