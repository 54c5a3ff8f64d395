package stores

/** Writes downloaded content to disk through its [copier]. */
class StreamStore(val copier: StreamCopier)
