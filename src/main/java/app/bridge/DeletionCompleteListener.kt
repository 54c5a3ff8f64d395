/*
 * Completes one React Native promise, either from a finished task through
 * FirebaseModule.handleTokenTask or from a user-deletion result.
 */
package app.bridge

import result.UserDeletionData
import app.util.accountMetaToJson
import com.facebook.react.bridge.Promise
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.belnerex.FirebaseModule
import org.json.JSONObject

class DeletionCompleteListener(val promise: Promise) : OnCompleteListener<Any?> {
  override fun onComplete(task: Task<Any?>) {
    FirebaseModule.handleTokenTask(promise, task)
  }

  fun resolveDeletion(userDeletionData: UserDeletionData) {
    val data = JSONObject().apply { put("isUserDeletionSuccess", userDeletionData.isSuccess) }
    // The promise gets a string, not a map: {"accountMeta": ..., "data": {"isUserDeletionSuccess":
    // true or false}}.
    val root = JSONObject().apply {
      put("accountMeta", accountMetaToJson(userDeletionData.accountMeta))
      put("data", data)
    }
    promise.resolve(root.toString())
  }
}
