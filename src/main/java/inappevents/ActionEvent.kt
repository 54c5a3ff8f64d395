package inappevents

import inappactions.ActionType

/** An in-app action to carry out, of type [actionType]. */
class ActionEvent(val actionType: ActionType) {
    override fun toString(): String = "ActionEvent(actionType=$actionType)"
}
