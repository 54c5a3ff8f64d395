package push2

/**
 * The one tracker of notification clicks: the click handler makes it on first use and keeps it in
 * [instance]. [kind] is the variant it was made with.
 */
class ClickTracker(@JvmField val kind: Int) {
    companion object {
        @JvmField
        var instance: ClickTracker? = null
    }
}
