package io.sentry.util

/** A value worked out by [evaluator] when first needed. */
class f_2(private val evaluator: () -> Any?)
