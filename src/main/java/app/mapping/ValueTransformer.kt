package app.mapping

/** Sets [newValue] on [key]'s target and gives back the value it replaced. */
interface ValueTransformer {
    fun transform(key: Any?, newValue: Any?): Any?
}
