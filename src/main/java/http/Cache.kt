package http

/** An HTTP response cache on disk: OkHttp's cache. */
typealias Cache = okhttp3.Cache
