package v7

/** Turns a response body into a value. */
interface g_2 {
    fun j(reader: Any?): Any?
}
