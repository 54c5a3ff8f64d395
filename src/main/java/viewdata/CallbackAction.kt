package viewdata

/** An action of a view, [label] its name and [listener] what runs it. */
class CallbackAction(val label: String?, val listener: Function<Boolean>?)
