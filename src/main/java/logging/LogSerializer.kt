package logging

/** Encodes a log payload to its JSON text. */
object LogSerializer {
    @JvmStatic
    fun encode(serializer: (Any?) -> Any?, value: Any?): String = serializer(value).toString()
}
