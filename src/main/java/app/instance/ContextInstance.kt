package app.instance

import android.content.Context
import javax.inject.Provider

/** Provides the one [context] the graph was made with. */
class ContextInstance(private val context: Context) : Provider<Context> {
    override fun get(): Context = context
}
