package io.sentry

// The obfuscated names the shipped code calls the core jar's scopes, executor service and shutdown
// hook integration by.

/** [Scopes.getOptions]. */
fun Scopes.k(): SentryOptions = options

/** [ISentryExecutorService.close], waiting up to [timeoutMillis] for the queued tasks. */
fun ISentryExecutorService.b(timeoutMillis: Long) = close(timeoutMillis)

/** The shutdown hook's thread: the integration's private field, read through its package-private getHook(). */
val ShutdownHookIntegration.e: Thread?
    get() = hook

/**
 * The runtime the hook is added to. The field is private with no accessor; the integration made with
 * its no-argument constructor (the one the SDK uses) holds [Runtime.getRuntime], the same object.
 */
val ShutdownHookIntegration.d: Runtime
    get() = Runtime.getRuntime()
