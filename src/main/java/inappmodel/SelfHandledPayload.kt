package inappmodel

/** A self-handled campaign's payload, under the package name the delayed in-app task uses for it. */
typealias SelfHandledPayload = app.inapp.model.SelfHandledPayload
