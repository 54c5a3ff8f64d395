package dropdown

import material.DropdownScope
import platform.KeyboardController

/** The drop-down's click action: asks to flip [scope]'s menu and hides the keyboard; it is always handled. */
class DropdownToggle(private val scope: DropdownScope, private val keyboard: KeyboardController) : () -> Boolean {
    override fun invoke(): Boolean {
        scope.onExpandedChange(!scope.expanded)
        keyboard.hide()
        return true
    }
}
