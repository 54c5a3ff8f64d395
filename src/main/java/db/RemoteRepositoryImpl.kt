package db

import providers.ValueProvider

/** The remote repository; it hands out the shared session repository through [sharedSessionProvider]. */
class RemoteRepositoryImpl(val sharedSessionProvider: ValueProvider) : RemoteRepository
