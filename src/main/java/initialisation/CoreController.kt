package initialisation

/** Runs the core module's start-up for one SDK instance (the initialisation task's owner). */
class CoreController
