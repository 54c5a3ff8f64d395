package app.inapp2

/** The in-app module's stored state for one SDK instance: [inapp2.InAppRepository]. */
typealias InAppRepository = inapp2.InAppRepository
