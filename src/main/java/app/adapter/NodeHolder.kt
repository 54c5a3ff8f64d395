package app.adapter

/** One selectable node registered with a [TextSelectionHolder], with the id it is selected by. */
class NodeHolder(val selectableId: Long)
