/*
 * Produces deferred log text naming an action that is about to run; the secondary constructors
 * choose which message it uses.
 */
package inapp2

import actions.Action as InAppAction
import app.inapp.dispatch.ActionDispatcher

internal class ActionTypeLogMessage private constructor(
        private val type: Int,
        private val action: InAppAction
) : () -> Any {
    /**
     * The single-argument form selects code 1, the onClick text.
     */
    constructor(action: InAppAction) : this(1, action)
    /**
     * The two-argument form selects code 0, the condition text, and the handler argument is not
     * stored.
     */
    constructor(handler: ActionDispatcher, action: InAppAction) : this(0, action)

    override fun invoke(): Any = when (type) {
        0 -> "InApp_8.8.1_ActionHandler conditionAction() : Condition Action: $action"
        else -> "InApp_8.8.1_ViewEngineUtils onClick() : Will execute actionType: $action"
    }
}
