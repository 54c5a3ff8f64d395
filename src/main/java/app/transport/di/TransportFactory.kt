package app.transport.di

/** Makes one of the transport runtime's parts from the providers of its dependencies. */
interface TransportFactory
