package Qe

import android.content.Context
import model.Event
import sdk.SdkInstance

/**
 * A campaign's message use case: the events of instance [b] are tagged and stored in [e] for
 * campaign [c] while it runs ([d] the lock they are processed under).
 */
class i_2(@JvmField val a: Context, @JvmField val b: SdkInstance, @JvmField val c: String, @JvmField val e: MessageStore) {
    @JvmField
    val d = Any()

    /** The tagged attributes under the event's type. */
    fun e(event: Event, tagged: Se.e_2): Map<String, Any> = mapOf(tagged.a to tagged.b)

    /** The tagged attributes, each under its own key. */
    fun f(tagged: Se.e_2): Map<String, Any> = tagged.b
}
