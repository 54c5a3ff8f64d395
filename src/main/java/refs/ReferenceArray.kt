package refs

import java.lang.ref.Reference

/** A growable array of references; empty slots are null. */
class ReferenceArray(var items: Array<Reference<*>?>) {
    var size = 0
        private set

    fun add(reference: Reference<*>) {
        if (size == items.size) {
            items = items.copyOf(maxOf(size * 2, 1))
        }
        items[size++] = reference
    }
}
