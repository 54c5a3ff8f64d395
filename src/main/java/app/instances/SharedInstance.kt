package app.instances

/** An object made fresh for each request of the provider. */
class SharedInstance private constructor() {
    companion object {
        @JvmStatic
        fun create(): SharedInstance = SharedInstance()
    }
}
