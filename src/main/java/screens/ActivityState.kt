package screens

/** How active a screen is: off the stack's view, moving or under the top, or on top. */
enum class ActivityState { INACTIVE, TRANSITIONING_OR_BELOW_TOP, ON_TOP }
