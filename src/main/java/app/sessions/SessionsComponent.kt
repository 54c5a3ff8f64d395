package app.sessions

import app.sessions.settings.SessionSettings
import firebasecore.FirebaseAppRef
import kotlin.coroutines.CoroutineContext

/** The sessions part of a Firebase [app]: its settings, the context its work runs on, and its service binder. */
class SessionsComponent(
    val app: FirebaseAppRef,
    val settings: SessionSettings,
    val backgroundContext: CoroutineContext,
    val binder: ServiceBinder
)
