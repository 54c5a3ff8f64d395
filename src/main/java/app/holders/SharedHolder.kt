package app.holders

/** One value shared between a block and the lambdas it makes; [state] and [channel] both read and write it. */
class SharedHolder(@JvmField var element: Any? = null) {
    var state: Any?
        get() = element
        set(value) {
            element = value
        }

    var channel: Any?
        get() = element
        set(value) {
            element = value
        }
}
