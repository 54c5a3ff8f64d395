package navigation

/** An argument under its name. */
class NamedArgument(val name: String, val argument: Argument)
