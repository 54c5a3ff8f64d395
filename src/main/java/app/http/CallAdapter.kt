package app.http

import java.lang.reflect.Type

/** Turns a call into the type an API method returns; [responseType] is the body type. */
interface CallAdapter {
    fun responseType(): Type

    fun adapt(call: HttpCall): Any
}
