package navigation

/** A navigation argument: its type, whether it may be null and its default value, if it has one. */
class Argument(
    val type: ArgumentType,
    val isNullable: Boolean,
    val defaultValue: Any?,
    val isDefaultValuePresent: Boolean,
)
