package material

/** Whether a popup (a tooltip or menu) shows. */
class PopupState {
    @Volatile
    var isVisible = false
        private set

    fun show() {
        isVisible = true
    }

    fun dismiss() {
        isVisible = false
    }
}
