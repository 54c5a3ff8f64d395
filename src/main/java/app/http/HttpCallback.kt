package app.http

/** Told how an [HttpCall] ended: with a response, or with a failure before any response. */
interface HttpCallback {
    fun onFailure(call: HttpCall, t: Throwable)

    fun onResponse(call: HttpCall, response: HttpResponse)
}
