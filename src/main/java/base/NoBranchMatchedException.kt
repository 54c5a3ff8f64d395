package base

/** Thrown when a when-expression meets a value none of its branches covers. */
class NoBranchMatchedException : RuntimeException()
