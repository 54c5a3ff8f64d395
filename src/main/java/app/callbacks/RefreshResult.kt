package app.callbacks

/** One loaded page: the items it holds and the kind of load that brought it. */
class RefreshResult(val items: List<Any?>, val loadType: LoadType) : PageEvent()
