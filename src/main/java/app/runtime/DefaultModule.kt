package app.runtime

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import javax.inject.Provider

/** Provides the graph's executor: one background thread. */
enum class DefaultModule : Provider<Executor> {
    INSTANCE;

    override fun get(): Executor = Executors.newSingleThreadExecutor()
}
