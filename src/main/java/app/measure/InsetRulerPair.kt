package app.measure

/** The rulers of one kind of window inset: where it is now ([current]) and at its largest ([maximum]). */
class InsetRulerPair(@JvmField val name: String) {
    @JvmField
    val current = EdgeRulers(name)

    @JvmField
    val maximum = EdgeRulers("$name.maximum")
}
