package app.bridge

import com.facebook.react.bridge.Promise

/** A call from JS waiting for its answer: [deferred] is the promise to settle. */
class BridgeCallback(val deferred: Promise)
