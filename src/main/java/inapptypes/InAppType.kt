package inapptypes

/** The campaign view kind, under the package name the in-app view code uses for it. */
typealias InAppType = inapp.model.InAppType
