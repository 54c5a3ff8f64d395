package support

import logutil.LogHelper

/**
 * Holds the logger built for one instance.
 */
class LoggerHolder(val logger: LogHelper.InstanceLogger)
