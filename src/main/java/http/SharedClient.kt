package http

/** The app's shared HTTP client: OkHttp's client. */
typealias SharedClient = okhttp3.OkHttpClient
