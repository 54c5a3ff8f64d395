package db

/** The repository of data kept on the server side. */
interface RemoteRepository
