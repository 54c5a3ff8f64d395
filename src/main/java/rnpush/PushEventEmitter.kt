package rnpush

import com.facebook.react.bridge.WritableMap

/** Emits push events to JS; keeps what it emitted, by name. */
class PushEventEmitter {
    val emitted = ArrayList<Pair<String, WritableMap>>()

    fun emit(name: String, data: WritableMap) {
        emitted.add(name to data)
    }
}
