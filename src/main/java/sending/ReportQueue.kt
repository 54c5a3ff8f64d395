package sending

import delivery.Transport

/** The crash reports waiting to go out through [transport]. */
class ReportQueue(@JvmField val transport: Transport)
