package inapp2

/** The view handler's log lines about removing a campaign view, picked by [kind]. */
class ViewLog(private val kind: Int, private val component: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        14 -> "InApp_8.8.1_ViewHandler removeViewFromHierarchy() : will add exit animation if required"
        15 -> "InApp_8.8.1_ViewHandler removeViewFromHierarchy() : removing view"
        else -> "InApp_8.8.1_ViewHandler removeViewFromHierarchy() : no root component, view is kept"
    }
}
