// Stands in for androidx.lifecycle.viewmodel.MutableCreationExtras (lifecycle-viewmodel, an AAR).
package androidx.lifecycle.viewmodel

/** Extras that can be added to, starting from a copy of [initialExtras]. */
class MutableCreationExtras(initialExtras: CreationExtras) : CreationExtras() {
    init {
        map.putAll(initialExtras.map)
    }

    operator fun <T> set(key: Key<T>, t: T) {
        map[key] = t
    }
}
