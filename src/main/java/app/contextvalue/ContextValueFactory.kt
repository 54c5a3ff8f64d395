package app.contextvalue

import android.content.Context
import javax.inject.Provider

/**
 * Provides a value read from the context [contextProvider] gives: [kind] 1 the app's package
 * name, otherwise the application context.
 */
class ContextValueFactory(private val contextProvider: Any?, private val kind: Int) : Provider<Any?> {
    override fun get(): Any? {
        val context = (contextProvider as Provider<*>).get() as Context
        return if (kind == 1) context.packageName else context.applicationContext
    }
}
