package http

import app.http.HttpResponse
import java.util.concurrent.CompletableFuture

/** An HTTP response to wait for: completed with the response or with the call's failure. */
class ResponseFuture : CompletableFuture<HttpResponse>()
