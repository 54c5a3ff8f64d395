package integration

/** What the core knows about its own state for one instance. */
class CoreState {
    val flags = Flags()

    /** [isInitialised]: the instance's start-up has run. */
    class Flags {
        @Volatile
        var isInitialised = false
    }
}
