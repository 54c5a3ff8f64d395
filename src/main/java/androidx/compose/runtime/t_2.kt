package androidx.compose.runtime

/**
 * The composer that remembers (obfuscated name). Its slots hold, in composition order, group
 * markers, nodes and remembered values; a later pass reads them back in the same order. A group
 * whose key differs from the stored one is composed anew, and the slots a group no longer reads
 * are dropped (their remembered values forgotten) when it ends. Nodes made at the top are emitted;
 * nodes made inside a node are added to its children.
 */
class t_2 : o_2() {
    private class Group(val key: Int, var size: Int)

    /** An open group: where its marker is, its size before this pass, and how much it grew since. */
    private class Open(val start: Int, val oldSize: Int, val inserted: Boolean) {
        var delta = 0
    }

    private val slots = ArrayList<Any?>()
    private var index = 0
    private val open = ArrayList<Open>()
    private var insertDepth = 0
    private var lastRead = -1
    private val nodes = ArrayList<Any?>()

    /** The composition locals in force. */
    var locals: Map<Any?, Any?> = emptyMap()

    /** The restart groups open now, innermost last ([a0] to [s]). */
    private val scopes = ArrayList<RestartScope>()

    /** Whether this pass is adding groups the composition did not have before (inserting). */
    val S: Boolean
        get() = insertDepth > 0

    /** The compound hash of the keys of the groups open now. */
    val T: Int
        get() = open.fold(0) { hash, group -> Integer.rotateLeft(hash, 3) xor (slots[group.start] as Group).key }

    /** Composes [content] from the first slot; what the pass did not read at the top is dropped. */
    fun compose(content: (Any?, Any?) -> Any?) {
        index = 0
        lastRead = -1
        content(this, 0)
        if (index < slots.size) {
            removeSlots(index, slots.size)
        }
    }

    /** Whether this group can be skipped. No recompose scopes are kept, so none is known unchanged. */
    fun B(): Boolean = false

    /** Whether a composable runs: when its parameters changed, it is forced, or nothing may be skipped. */
    fun P(flags: Int, parametersChanged: Boolean): Boolean = parametersChanged || (flags and 1) != 0 || !B()

    /** Skips the rest of the current group, keeping its slots. */
    fun S() {
        if (!S) {
            index = groupEnd()
        }
    }

    /** The next remembered value, or [n_2.a] when there is none yet. */
    fun M(): Any? {
        if (!S && index < groupEnd()) {
            val value = slots[index]
            if (value !is Group) {
                lastRead = index
                index++
                return value
            }
        }
        lastRead = -1
        return n_2.a
    }

    /** Remembers [value] in the slot [M] just read, or in a new one. */
    fun j0(value: Any?) {
        if (value is j_2) {
            value.onRemembered()
        }
        store(value)
    }

    /** Whether [value] differs from the one stored at the next slot; the new value is stored. */
    fun h(value: Any?): Boolean {
        val previous = M()
        if (previous != value) {
            store(value)
            return true
        }
        lastRead = -1
        return false
    }

    /** The same as [h], for an instance. */
    fun f(value: Any?): Boolean = h(value)

    /** Starts a replaceable group with [key]. */
    fun Y(key: Int) {
        startGroup(key)
    }

    /** Starts the group of a node that may be reused. */
    fun c0() {
        startGroup(125)
    }

    /** Makes a new node with [factory] and adds it under the current node. */
    fun k(factory: () -> Any?) {
        val node = factory()
        insertSlot(node)
        if (nodes.isEmpty()) {
            emit(node)
        } else {
            (nodes.last() as? nodes.UiNode)?.children?.add(node)
        }
        nodes.add(node)
    }

    /** Takes up the node made in an earlier pass. */
    fun m0() {
        nodes.add(slots[index])
        index++
    }

    /** Gives [value] to the current node through [setter]. */
    fun applyToNode(value: Any?, setter: (Any?, Any?) -> Unit) {
        setter(nodes.last(), value)
    }

    /** The composition locals in force. */
    fun l(): Map<Any?, Any?> = locals

    /** Ends the current group; [isNode] ends a node's group. */
    fun p(isNode: Boolean) {
        if (isNode) {
            nodes.removeAt(nodes.size - 1)
        }
        val group = open.removeAt(open.size - 1)
        if (group.inserted) {
            insertDepth--
        } else {
            val end = group.start + 1 + group.oldSize + group.delta
            if (index < end) {
                removeSlots(index, end)
            }
        }
        (slots[group.start] as Group).size = index - group.start - 1
    }

    /** Starts a restart group of [key]; [s] ends it. */
    fun a0(key: Int) {
        startGroup(key)
        scopes.add(RestartScope(key))
    }

    /** Ends the innermost restart group and gives its scope, which holds the block that composes it again. */
    fun s(): RestartScope? {
        if (scopes.isEmpty()) return null
        p(false)
        return scopes.removeAt(scopes.size - 1)
    }

    /** [f] for an Int. */
    fun d(value: Int): Boolean = f(value)

    /** Starts the group that works out a composable's default arguments; [q] ends it, and [S] skips it. */
    fun U() {
        startGroup(DEFAULTS_KEY)
    }

    /** Ends the group [U] started. */
    fun q() {
        p(false)
    }

    /** Whether the default arguments must be worked out again: this pass is inserting. */
    fun y(): Boolean = S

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

    private companion object {
        const val DEFAULTS_KEY = -127
    }

    private fun startGroup(key: Int) {
        lastRead = -1
        if (!S && index < groupEnd()) {
            val slot = slots[index]
            if (slot is Group && slot.key == key) {
                open.add(Open(index, slot.size, false))
                index++
                return
            }
            // The stored group has another key: it goes, and the group is composed anew.
            if (slot is Group) {
                removeSlots(index, index + 1 + slot.size)
            }
        }
        insertSlot(Group(key, 0))
        open.add(Open(index - 1, 0, true))
        insertDepth++
    }

    private fun groupEnd(): Int {
        if (open.isEmpty()) {
            return slots.size
        }
        val group = open.last()
        return group.start + 1 + group.oldSize + group.delta
    }

    private fun store(value: Any?) {
        if (lastRead >= 0) {
            val old = slots[lastRead]
            slots[lastRead] = value
            if (old !== value && old is j_2) {
                old.onForgotten()
            }
        } else {
            insertSlot(value)
        }
        lastRead = -1
    }

    private fun insertSlot(value: Any?) {
        slots.add(index, value)
        index++
        for (group in open) {
            group.delta++
        }
    }

    private fun removeSlots(from: Int, to: Int) {
        for (i in from until to) {
            val value = slots[i]
            if (value is j_2) {
                value.onForgotten()
            }
        }
        slots.subList(from, to).clear()
        for (group in open) {
            group.delta -= to - from
        }
    }
}
