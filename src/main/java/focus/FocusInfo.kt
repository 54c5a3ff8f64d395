package focus

/** A node's focus: whether it, or a child, has it. */
class FocusInfo(val isFocused: Boolean)
