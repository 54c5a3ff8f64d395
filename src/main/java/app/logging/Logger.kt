package app.logging

/** The SDK's logger: [logging.Logger]. */
typealias Logger = logging.Logger
