package styling

/** The style runs known to the process. */
object StyleRegistry {
    @JvmField
    var styles: Array<StyleRun> = emptyArray()
}
