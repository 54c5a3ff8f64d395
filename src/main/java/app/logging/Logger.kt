package app.logging

/** The SDK's logger: [logging.Logger2]. */
typealias Logger = logging.Logger2
