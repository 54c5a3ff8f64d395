package jsengine

/** The JS runtime's settings: the heap it may grow to, in MB. */
class NativeData(val heapSizeMb: Long)

/** Makes the JS runtime's settings. */
object NativeDataFactory {
    /** The default settings: a 1024 MB heap. */
    @JvmStatic
    fun createDefault(): NativeData = NativeData(1024)
}
