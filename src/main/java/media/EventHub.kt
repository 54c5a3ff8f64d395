package media

/** Where media event listeners are registered. */
class EventHub {
    val listeners = ArrayList<MediaEventListener>()
}
