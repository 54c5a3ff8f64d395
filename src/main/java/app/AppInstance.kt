package app

import android.content.Context
import android.util.Base64

/** A named app configuration (the Firebase app): its context, name and application id. */
class AppInstance(val applicationContext: Context, val name: String, val applicationId: String) {
    @Volatile
    var deleted = false

    /** A key naming this app in persisted files: name and application id, each base64url. */
    fun getPersistenceKey(): String {
        val flags = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        return Base64.encodeToString(name.toByteArray(), flags) + "+" + Base64.encodeToString(applicationId.toByteArray(), flags)
    }

    fun checkNotDeleted() {
        check(!deleted) { "FirebaseApp was deleted" }
    }
}
