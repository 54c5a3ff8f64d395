package nativeviews

/** Runs a search bar; [onClose] is told when the bar closes. */
class SearchViewController(@JvmField val onClose: Runnable?) {
    companion object {
        /** Tells [controller]'s close hook that the bar closed. */
        @JvmStatic
        fun handleClose(controller: SearchViewController) {
            controller.onClose?.run()
        }
    }
}
