package testinapp

/** An event of a test in-app session: its name and the session's meta, null outside a session. */
data class TestInAppEventData(val eventName: String, val testInAppMeta: Any?)
