package app.scope

import javax.inject.Provider

/** Scoped providers: each hands out one instance for its whole life. */
object Memoize {
    /**
     * A provider of one instance: what [source] provides, asked for once on first use, when
     * [source] is a provider; otherwise [source] itself.
     */
    @JvmStatic
    fun provider(source: Any): Provider<Any?> = object : Provider<Any?> {
        @Volatile
        private var made = false
        private var instance: Any? = null

        override fun get(): Any? {
            if (!made) {
                synchronized(this) {
                    if (!made) {
                        instance = if (source is Provider<*>) source.get() else source
                        made = true
                    }
                }
            }
            return instance
        }
    }
}
