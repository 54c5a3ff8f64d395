package http

/** The configuration a shared client is built from: OkHttp's client builder. */
typealias ClientConfig = okhttp3.OkHttpClient.Builder
