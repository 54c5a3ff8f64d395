package tabs

/**
 * The insets [host] still has to apply (TaskRunnable kind 24): [bottom] and [top] each ask for one
 * side, and [dirty] says a run is due.
 */
class PendingLayout(@JvmField val host: TabsHostView) {
    @JvmField
    var dirty = false

    @JvmField
    var bottom = false

    @JvmField
    var top = false
}
