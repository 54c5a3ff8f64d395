package app.semantics

/**
 * An action a node offers to accessibility services: its [label] and what it does (a function of
 * the action's arguments), true when handled.
 */
class CallbackAction(val label: String?, val action: Function<Boolean>?) {
    /** [action], under the name the translation dispatch reads it by. */
    val listener: Function<Boolean>?
        get() = action
}
