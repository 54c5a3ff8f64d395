package extractor

/** A load request that failed: what it loaded, and how many times it was tried. */
class Request(val uri: String, val attempt: Int)
