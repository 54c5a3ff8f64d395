package app.metadata

import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * Writes a session's metadata as JSON files under [root]/<sessionId>/: the user id, the custom
 * (or internal) keys and the rollouts.
 */
class MetadataFileStore(val root: File) {

    fun writeUserId(sessionId: String, userId: String) {
        write(sessionId, "user-data", JSONObject().put("userId", userId).toString())
    }

    fun writeKeys(sessionId: String, keys: Map<*, *>, isInternal: Boolean) {
        val json = JSONObject()
        for ((key, value) in keys) {
            json.put(key.toString(), value?.toString() ?: JSONObject.NULL)
        }
        write(sessionId, if (isInternal) "internal-keys" else "keys", json.toString())
    }

    fun writeRollouts(sessionId: String, rollouts: List<*>) {
        val array = JSONArray()
        for (rollout in rollouts) {
            array.put(rollout.toString())
        }
        write(sessionId, "rollouts-state", JSONObject().put("rollouts", array).toString())
    }

    /** [writeRollouts], as the rollouts update calls it. */
    fun write(sessionId: String, rollouts: List<*>) = writeRollouts(sessionId, rollouts)

    /** The file [name] of [sessionId]. */
    fun fileFor(sessionId: String, name: String) = File(File(root, sessionId), name)

    private fun write(sessionId: String, name: String, text: String) {
        val file = fileFor(sessionId, name)
        file.parentFile?.mkdirs()
        file.writeText(text)
    }
}
