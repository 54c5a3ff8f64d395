/*
 * Carries a generated push token to JS as a PUSH_TOKEN_GENERATED event.
 */
package app.event.push

import app.event.Event
import app.event.EventType
import app.inapp.dispatch.PushToken

/** A push token was generated: [tokenWrapper]. */
class TokenEvent(val tokenWrapper: PushToken) : Event(EventType.PUSH_TOKEN_GENERATED) {
    /**
     * Prints the token and its service rather than the wrapper.
     */
    override fun toString(): String = "TokenEvent(token=${tokenWrapper.token}, service=${tokenWrapper.service})"
}
