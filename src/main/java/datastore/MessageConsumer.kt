package datastore

/** Handles the messages a store's actor takes off its queue, one at a time. */
interface MessageConsumer
