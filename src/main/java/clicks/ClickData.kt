package clicks

/** An in-app click as the plugin hands it on: [target] the account it is for, [action] what was clicked. */
class ClickData(val target: Any?, val action: Any?) {
    override fun toString(): String = "ClickData(target=$target, action=$action)"
}
