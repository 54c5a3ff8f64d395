package io.sentry.android.core

import io.sentry.ILogger
import io.sentry.ISerializer
import io.sentry.SentryFeedbackOptions
import io.sentry.SentryLevel

// The obfuscated names the Android integration calls the core jar's logger, serializer, ids and
// feedback options by.

/** [ILogger.log] with a throwable. */
fun ILogger.g(level: SentryLevel, message: String, throwable: Throwable?) = log(level, message, throwable)

/** [ILogger.log] with the throwable first and format arguments. */
fun ILogger.f(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?) =
    log(level, throwable, message, *args)

/** [ILogger.log] with format arguments. */
fun ILogger.j(level: SentryLevel, message: String, vararg args: Any?) = log(level, message, *args)

/** [ISerializer.serialize] of a map, as JSON text. */
fun ISerializer.e(data: Map<String, Any?>): String? = serialize(data)

/** What runs when the feedback form closes. */
var SentryFeedbackOptions.h: Runnable?
    get() = onFormClose
    set(value) {
        onFormClose = value
    }

/** The trace id's text. */
fun io.sentry.protocol.SentryId.a(): String = toString()

/** The span id's text. */
fun io.sentry.SpanId.a(): String = toString()
