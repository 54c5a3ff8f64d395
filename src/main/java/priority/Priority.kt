package priority

/** How urgently queued events are sent. */
enum class Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
