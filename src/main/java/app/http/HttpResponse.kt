package app.http

/** The [raw] response and its converted [body], null for an unsuccessful one. */
class HttpResponse(val raw: okhttp3.Response, val body: Any?)
