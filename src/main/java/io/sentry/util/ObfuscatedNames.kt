package io.sentry.util

import io.sentry.ISentryLifecycleToken

// The obfuscated name the shipped code takes the core jar's lock by.

/** [AutoClosableReentrantLock.acquire]: locks it; closing the token (or the lock) unlocks it. */
fun AutoClosableReentrantLock.a(): ISentryLifecycleToken = acquire()
