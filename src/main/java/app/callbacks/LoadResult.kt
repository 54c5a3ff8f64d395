package app.callbacks

/** One page a paged source returned: its [items] and the keys of the pages before and after it (null at an end). */
class LoadResult(val items: List<Any?>, val prevKey: Any?, val nextKey: Any?)
