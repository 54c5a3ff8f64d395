package calls

import java.lang.reflect.Type

/** Turns a call into what an API method returns. */
interface ResponseAdapter {
    fun responseType(): Type

    fun adapt(call: HttpCall): Any
}
