package app.event.push

import app.event.Event
import app.event.EventType
import coreutils.AccountMeta

/** A clicked push of the workspace [accountMeta]: its [data], the notification's keys and values. */
class PushClickPayload(val accountMeta: AccountMeta, val data: Map<String, Any?>) {
    override fun toString(): String = "PushClickPayload(accountMeta=$accountMeta, data=$data)"
}

/** A push notification was clicked: [payload]. */
class PushClickEvent(val payload: PushClickPayload) : Event(EventType.PUSH_CLICKED) {
    override fun toString(): String = "PushClickEvent(payload=$payload)"
}
