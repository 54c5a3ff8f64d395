package app.logs

import app.network.NetworkRequestBuilder

/** [NetworkRequestBuilder.shouldCloseConnectionAfterRequest], under the name the core repository sets it by. */
internal var NetworkRequestBuilder.shouldCloseConnection: Boolean
    get() = shouldCloseConnectionAfterRequest
    set(value) {
        shouldCloseConnectionAfterRequest = value
    }
