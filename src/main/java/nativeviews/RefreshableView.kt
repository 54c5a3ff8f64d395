package nativeviews

/** A native view that can be told to refresh what it shows. */
interface RefreshableView {
    fun refresh()
}
