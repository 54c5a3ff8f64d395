package app.state

/** The state the analytics connector keeps. */
interface ConnectorState
