package app.http

/** An unsuccessful (non-2xx) response, carried as an exception. */
class HttpException(val response: HttpResponse) :
    RuntimeException("HTTP " + response.raw.code + " " + response.raw.message)
