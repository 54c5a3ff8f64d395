// Stands in for Firebase Messaging's com.google.firebase.messaging.RemoteMessage (firebase-messaging
// AAR): a received message, read from the Bundle the MESSAGING_EVENT intent carries.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(val bundle: Bundle) {

    /** The message's data payload: every string extra but Firebase's own keys. */
    val data: Map<String, String>
        get() {
            val data = LinkedHashMap<String, String>()
            for (key in bundle.keySet()) {
                val value = bundle.get(key)
                if (value is String && !key.startsWith("google.") && !key.startsWith("gcm.") &&
                    key !in setOf("from", "message_type", "collapse_key")
                ) {
                    data[key] = value
                }
            }
            return data
        }
}
