package flow

/** A current value that changes over time; readers see the latest one. */
class ValueStream<T>(initialValue: T) {
    @Volatile
    var value: T = initialValue
}
