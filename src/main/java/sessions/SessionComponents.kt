package sessions

import firebasecore.FirebaseAppRef

/** The sessions component of each Firebase app, made once per app. */
object SessionComponents {
    /** The session state one app keeps. */
    class Component(val app: FirebaseAppRef) {
        val sessionId: String = java.util.UUID.randomUUID().toString()
    }

    private val components = HashMap<String, Component>()

    @JvmStatic
    @Synchronized
    fun forApp(app: FirebaseAppRef): Component = components.getOrPut(app.name) { Component(app) }
}
