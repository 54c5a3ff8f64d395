package buttons

import org.json.JSONObject

/** A notification button: its title, id and the action it runs (null when the tag is unknown). */
data class NotificationAction(val title: String, val id: String, val action: JSONObject?)
