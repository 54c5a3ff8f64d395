// Stands in for Firebase Messaging's com.google.firebase.messaging.FirebaseMessaging (firebase-messaging
// AAR). Firebase's servers hand out the FCM token; here the token is made once per install and kept
// in the app's SharedPreferences, so the same one comes back every time.
package com.google.firebase.messaging

import android.app.ActivityThread
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.IOException
import java.util.UUID

class FirebaseMessaging private constructor(private val context: Context) {

  /** The install's token; a failure to store a new one fails the task. */
  val token: Task<String>
    get() {
      val prefs = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
      prefs.getString("token", null)?.let { return Tasks.forResult(it) }
      val token = UUID.randomUUID().toString()
      if (!prefs.edit().putString("token", token).commit()) {
        return Tasks.forException(IOException("The FCM token could not be stored"))
      }
      return Tasks.forResult(token)
    }

  companion object {
    /**
     * Firebase is handed the application by its init provider when the process starts; this
     * stand-in takes the process's application. Without one it fails as Firebase does.
     */
    @JvmStatic
    fun getInstance(): FirebaseMessaging {
      val application = ActivityThread.currentApplication()
        ?: throw IllegalStateException("Default FirebaseApp is not initialized in this process")
      return FirebaseMessaging(application)
    }
  }
}
