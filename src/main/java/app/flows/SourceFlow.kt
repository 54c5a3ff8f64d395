package app.flows

/** The upstream flow a channel flow collects from. */
typealias SourceFlow = kotlinx.coroutines.flow.Flow<*>
