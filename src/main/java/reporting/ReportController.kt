package reporting

/** The crash reporter's controller; [metadataHolder] keeps what is known about the user and session. */
class ReportController(@JvmField val metadataHolder: MetadataHolder)
