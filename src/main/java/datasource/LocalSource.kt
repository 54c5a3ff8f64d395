package datasource

/** A data source kept on the device. */
interface LocalSource
