package lifecycle

/** Something that holds resources until it is destroyed or released. */
interface Destroyable {
    fun destroy()

    fun release()
}
