package viewdata

/** Holds a view's [viewData]. */
class ViewDataHolder(@JvmField val viewData: ViewData)

/** A view's data, by key ([ViewDataKeys]). */
class ViewData {
    @JvmField
    val dataMap = LinkedHashMap<String, Any?>()
}
