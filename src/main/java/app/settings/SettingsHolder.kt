package app.settings

import java.util.concurrent.ExecutorService

/** Where settings work runs: [workers] holds the executor. */
class SettingsHolder(executor: ExecutorService) {
    /** The settings executor. */
    class Workers(val executor: ExecutorService)

    val workers = Workers(executor)
}
