package app.bridge2

import java.util.concurrent.ConcurrentHashMap

/** The process's components, looked up by the class they are filed under. */
class ComponentRegistry private constructor() {
    private val components = ConcurrentHashMap<Class<*>, Any>()

    /** Null when no component is filed under [type]. */
    fun get(type: Class<*>): Any? = components[type]

    companion object {
        private val instance = ComponentRegistry()

        @JvmStatic
        fun getInstance(): ComponentRegistry = instance
    }
}
