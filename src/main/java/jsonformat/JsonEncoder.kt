package jsonformat

/** Encodes values to JSON text. */
class JsonEncoder {
    fun serialize(serializer: (Any?) -> Any?, value: Any?): String = serializer(value).toString()

    companion object {
        @JvmField
        val DEFAULT = JsonEncoder()
    }
}
