package io.sentry

/** What comes with a captured event: the options and hints it is sent with. */
open class K2
