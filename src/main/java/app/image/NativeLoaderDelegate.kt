package app.image

/** Loads native libraries by name; true when the library was loaded by this call. */
interface NativeLoaderDelegate {
    fun loadLibrary(libraryName: String): Boolean
}
