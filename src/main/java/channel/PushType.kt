package channel

/** The permission a result is about: the one to post notifications. */
enum class PushType {
    PUSH,
}
