package metadata

import java.io.File
import org.json.JSONArray
import org.json.JSONObject

/** Keeps each session's metadata as files in a folder of its own under [root]. */
class MetadataStore(@JvmField val root: File) {
    /** Writes the session's rollout [entries] ("rollouts-state"). */
    fun write(sessionId: String, entries: List<*>) {
        val json = JSONObject().put("rollouts", JSONArray(entries))
        file(sessionId, "rollouts-state").writeText(json.toString())
    }

    /** Writes the session's user id ("user-data"). */
    fun writeUserId(sessionId: String, userId: String?) {
        val json = JSONObject().put("userId", userId ?: JSONObject.NULL)
        file(sessionId, "user-data").writeText(json.toString())
    }

    private fun file(sessionId: String, name: String): File =
        File(root, sessionId).also { it.mkdirs() }.let { File(it, name) }
}
