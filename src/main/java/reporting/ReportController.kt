package reporting

import crash.CrashController

/** The crash reporter's core; [metadataHolder] its controller, which keeps the user metadata. */
class ReportController(@JvmField val metadataHolder: CrashController)
