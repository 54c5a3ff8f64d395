package actions

import org.json.JSONObject

/**
 * One action of a push notification, as its payload [payload] names it: [actionType] is the
 * payload's "name" ("navigate", "copy", "share", "call", "track", "dismiss", "snooze",
 * "remindLater" or "custom").
 */
open class PushAction(val actionType: String, val payload: JSONObject) {
    override fun toString(): String = "PushAction(actionType='$actionType', payload=$payload)"
}

/** Copies [textToCopy] (the payload's "value") to the clipboard. */
class CopyAction(actionType: String, payload: JSONObject, val textToCopy: String) : PushAction(actionType, payload) {
    override fun toString(): String = "CopyAction(actionType='$actionType', textToCopy='$textToCopy')"
}
