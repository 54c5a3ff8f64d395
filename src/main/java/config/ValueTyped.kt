package config

/** Supplies a value of type [T], read anew on each call. */
interface ValueTyped<T> {
    fun getValue(): T
}
