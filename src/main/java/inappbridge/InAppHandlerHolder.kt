package inappbridge

/** The in-app module's handler, null while the module is not present. */
object InAppHandlerHolder {
    @JvmField
    var handler: Any? = null
}
