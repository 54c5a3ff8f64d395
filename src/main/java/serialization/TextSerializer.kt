package serialization

/** Serializes a value as its text. */
class TextSerializer private constructor() : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = value?.toString()

    companion object {
        @JvmField
        val INSTANCE = TextSerializer()
    }
}
