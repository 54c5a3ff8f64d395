package navigation

/** The animations of a navigation, as animation resource ids: -1 unset, 0 none. */
class AnimSpec {
    var enter: Int = -1
    var exit: Int = -1
}
