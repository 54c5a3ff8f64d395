package app.connector

/** A setting the analytics connector is made with. */
interface ConnectorSetting
