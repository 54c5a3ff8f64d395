package com.google.firebase.messaging

import android.content.Intent

/** Handles the intents that deliver messages; the handled ones are kept in [handledIntents]. */
open class g_2 {
    val handledIntents: MutableList<Intent> = java.util.Collections.synchronizedList(ArrayList())

    open fun handleIntent(intent: Intent) {
        handledIntents.add(intent)
    }
}
