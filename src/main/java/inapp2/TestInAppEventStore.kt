package inapp2

/** The test in-app events of one instance, kept until the session's batch is sent. */
class TestInAppEventStore {
    private val events = java.util.Collections.synchronizedList(ArrayList<inapp.model.TestInAppEventTrackingData>())

    fun storeTestInAppEvent(data: inapp.model.TestInAppEventTrackingData) {
        events.add(data)
    }

    /** Drops [sent], once the server has them; events stored meanwhile stay. */
    fun removeEvents(sent: List<inapp.model.TestInAppEventTrackingData>) {
        synchronized(events) {
            for (event in sent) events.remove(event)
        }
    }

    /** The stored events, oldest first; they stay stored. */
    fun storedEvents(): List<inapp.model.TestInAppEventTrackingData> = synchronized(events) { ArrayList(events) }
}
