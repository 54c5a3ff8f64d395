package app.factories

/** Hands out an instance, made and checked on each call. */
interface InstanceFactory {
    fun get(): Any
}
