package app.callbacks

/** What one load asks a paged source for: the page at [key], of [loadSize] items. */
class LoadParams(val key: Any?, val loadSize: Int)
