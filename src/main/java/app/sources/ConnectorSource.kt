package app.sources

/** A source the analytics connector reads from. */
interface ConnectorSource
