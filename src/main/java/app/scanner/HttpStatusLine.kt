package app.scanner

/** The status of a paged load: its HTTP status code and the pages it produced (a PagingState). */
class HttpStatusLine(val code: Int, val pagingState: Any?)
