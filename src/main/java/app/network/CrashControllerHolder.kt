package app.network

import io.sentry.internal.debugmeta.c_2

/**
 * What a c_2 holder keeps in `second` (the crash controller, when it serves the cached-reports
 * role), under the name DelegateAdapter's app-settings continuation reads it by.
 */
val c_2.i: Any?
    get() = second
