/*
 * Four shared constants, each a lambda returning one fixed line that marks where the foreground or
 * background handling starts or completes.
 */
package appstate

/**
 * Log messages of the app's foreground and background jobs.
 */
fun interface AppStateLogMessage : () -> String {

    override fun invoke(): String

    companion object {

        /**
         * The start and end lines differ only in their last word, Started or Completed.
         */
        @JvmField
        val FOREGROUND_START = AppStateLogMessage { "Core_ApplicationLifecycleObserver onAppForeground() : Started" }

        @JvmField
        val FOREGROUND_END = AppStateLogMessage { "Core_ApplicationLifecycleObserver onAppForeground() : Completed" }

        @JvmField
        val BACKGROUND_START = AppStateLogMessage { "Core_ApplicationLifecycleObserver onAppBackground() : Started" }

        @JvmField
        val BACKGROUND_END = AppStateLogMessage { "Core_ApplicationLifecycleObserver onAppBackground() : Completed" }
    }
}
