package app.semantics

/** An action a node offers to accessibility services: its [label] and what it does, true when handled. */
class CallbackAction(val label: String?, val action: (() -> Boolean)?)
