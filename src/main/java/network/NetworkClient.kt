package network

import okhttp3.OkHttpClient

/** Makes network requests through OkHttp's [client]. */
class NetworkClient(@JvmField val client: OkHttpClient)
