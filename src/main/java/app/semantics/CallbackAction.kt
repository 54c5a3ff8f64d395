package app.semantics

/**
 * An action a node offers to accessibility services: its [label] and what it does, true when
 * handled (a function of the action's arguments, such as the text a translation puts in).
 */
class CallbackAction(val label: String?, val action: Function<Boolean>?) {
    /** [action], under the name the translation callback is read by. */
    val listener: Function<Boolean>?
        get() = action
}
